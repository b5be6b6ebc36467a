/*
 * Holds typed references to the views of the photo check-in layout and to the PhotoFragment that
 * handles their clicks. A subclass looks up the views, stores them through this constructor, and
 * supplies setCheckListItem, which records the fragment and schedules a rebind that wires the take
 * and delete buttons to it.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.ui.checkin.checklist.photo.PhotoFragment;

import org.angmarch.views.NiceSpinner;

public abstract class CheckInPhotoBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView photoList;

  @NonNull
  public final NiceSpinner photoTypeSpinner;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView deletePhotoButton;

  @NonNull
  public final TextView takePhotoButton;

  @NonNull
  public final TextView photoTypeLabel;

  /**
   * Read by the subclass on each binding pass; a null value leaves both buttons without click
   * listeners.
   */
  @Bindable
  protected PhotoFragment checkListItem;

  protected CheckInPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView photoList, NiceSpinner photoTypeSpinner, ConstraintLayout rootLayout,
      ImageView deletePhotoButton, TextView takePhotoButton, TextView photoTypeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoList = photoList;
    this.photoTypeSpinner = photoTypeSpinner;
    this.rootLayout = rootLayout;
    this.deletePhotoButton = deletePhotoButton;
    this.takePhotoButton = takePhotoButton;
    this.photoTypeLabel = photoTypeLabel;
  }

  public abstract void setCheckListItem(@Nullable PhotoFragment checkListItem);
}
