/*
 * Callbacks through which the presenter hands the photo screen toast text, recent image paths and
 * photo types.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo;

import com.evtanor.mdsonlineandroid.data.model.PhotoType;
import com.evtanor.mdsonlineandroid.ui.base.BaseView;

import java.util.List;

public interface PhotoView extends BaseView {

    void showToast(String message);

    void showRecentImages(List<String> items);

    void showPhotoTypes(List<PhotoType> items);

}
