/*
 * One recognition candidate as parsed by Gson: the plate text that was read and its region.
 */
package com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.dtos;

public class OpenAlprResultDto {

  private String plate;
  private String region;

  public String getPlate() {
    return plate;
  }

  public String getRegion() {
    return region;
  }
}
