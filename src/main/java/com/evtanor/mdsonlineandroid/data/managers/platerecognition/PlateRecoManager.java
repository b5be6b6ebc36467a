/*
 * Starts a plate recognition on an encoded image and answers later through the given listener.
 */
package com.evtanor.mdsonlineandroid.data.managers.platerecognition;

public interface PlateRecoManager {

  void asyncRecognizePlate(String imageBase64String, String countryCode, PlateRecoListener plateRecoListener);
}
