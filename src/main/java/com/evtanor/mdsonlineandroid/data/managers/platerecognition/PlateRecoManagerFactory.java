/*
 * Hands out the OpenAlpr-backed PlateRecoManager; each call returns a new instance with its own
 * Retrofit client and endpoint.
 */
package com.evtanor.mdsonlineandroid.data.managers.platerecognition;

import com.evtanor.mdsonlineandroid.data.managers.platerecognition.openalpr.OpenAlprPlateRecoManager;

public class PlateRecoManagerFactory {
  public static PlateRecoManager create(){
    return new OpenAlprPlateRecoManager();
  }
}
