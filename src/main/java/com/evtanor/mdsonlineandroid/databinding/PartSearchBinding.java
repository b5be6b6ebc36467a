/*
 * Exposes ten views of the part search layout as public final fields, so callers can reach them
 * directly. The constructor only stores the views. Binding behaviour, including what setViewModel
 * does with a PartSearchViewModel, belongs to the concrete subclass.
 */
package com.evtanor.mdsonlineandroid.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.ui.part.search.PartSearchViewModel;
import com.evtanor.mdsonlineandroid.ui.view.ClearEditText;

/**
 * Base binding for the part search layout. llPartSearch is accepted but not kept as a field.
 */
public abstract class PartSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout clSearchResult;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final ImageButton imgBtnSearch;

  @NonNull
  public final ImageView ivPartInquirySearch;

  @NonNull
  public final ImageView ivSpeechFuzzyPartsSearch;

  @NonNull
  public final RecyclerView partList;

  @NonNull
  public final ProgressBar pbSearch;

  /**
   * The root of the layout. It arrives as the constructor's second view argument, ahead of
   * clSearchResult.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View viewSearchDecoration;

  /**
   * The parameter order differs from the field order, with rootLayout second. Subclasses pass
   * views by position, so reordering parameters would swap views of the same type, such as the two
   * ConstraintLayouts or the ImageViews.
   */
  protected PartSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, ConstraintLayout rootLayout, ConstraintLayout clSearchResult,
      ClearEditText etSearch, ImageButton imgBtnSearch, ImageView ivPartInquirySearch,
      ImageView ivSpeechFuzzyPartsSearch, LinearLayout llPartSearch, RecyclerView partList,
      ProgressBar pbSearch, View viewSearchDecoration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.rootLayout = rootLayout;
    this.clSearchResult = clSearchResult;
    this.etSearch = etSearch;
    this.imgBtnSearch = imgBtnSearch;
    this.ivPartInquirySearch = ivPartInquirySearch;
    this.ivSpeechFuzzyPartsSearch = ivSpeechFuzzyPartsSearch;
    this.partList = partList;
    this.pbSearch = pbSearch;
    this.viewSearchDecoration = viewSearchDecoration;
  }

  /**
   * No view model field is declared here, so storing it is left to the implementation.
   */
  public abstract void setViewModel(@Nullable PartSearchViewModel viewModel);
}
