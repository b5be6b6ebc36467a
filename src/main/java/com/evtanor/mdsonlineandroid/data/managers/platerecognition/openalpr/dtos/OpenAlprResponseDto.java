/*
 * Gson target for the service reply; results stays null when the JSON has no results field.
 */
package com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.dtos;

import java.util.List;

public class OpenAlprResponseDto {

  private List<OpenAlprResultDto> results;

  public List<OpenAlprResultDto> getResults() {
    return results;
  }
}
