/*
 * Adds no fields; its shape is BaseResponseDto's information, success flag and object version.
 */
package com.evtanor.mdsonlineandroid.data.remote.dto;

public class CreateOrderResponseDto extends BaseResponseDto {

}
