/*
 * Callback pair through which a plate recognition request reports either the first recognised
 * plate or that no plate was found.
 */
package com.evtanor.mdsonlineandroid.data.managers.platerecognition;

import com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.dtos.OpenAlprResultDto;

public interface PlateRecoListener {
  void onPlateFound(OpenAlprResultDto openAlprResultDto);

  void onPlateNotFound();
}
