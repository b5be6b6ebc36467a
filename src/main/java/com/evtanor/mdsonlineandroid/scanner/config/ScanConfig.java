/*
 * Serializable set of scan-screen options in which every flag starts true, the mask and scan-line
 * colors come from resources, and borderColor is -1. beepEnabled, vibrateEnabled, showResult and
 * the colors have getters only, while flashAllowed, continuousScan, multiFormat and autoFocus can
 * also be set. CameraManager reads isFlashAllowed to choose between decoding the whole frame and
 * only the framing rect.
 */
package com.evtanor.mdsonlineandroid.scanner.config;

import androidx.annotation.ColorRes;

import com.evtanor.mdsonlineandroid.R;

import java.io.Serializable;

/**
 * 二维码或条形码扫描界面的设置项目，这个类获取默认的扫描界面配置项
 *
 */
public class ScanConfig implements Serializable {
	/** 声音设置 */
	private boolean beepEnabled = true;
	/** 震动设置 */
	private boolean vibrateEnabled = true;
	/** 对焦开关 */
	private boolean autoFocus = true;
	/** 是否自动识别 */
	private boolean multiFormat = true;
	/** 是否连续识别 */
	private boolean continuousScan = true;
	/** 是否显示结果 */
	private boolean showResult = true;
	/** 是否有闪光灯 */
	private boolean flashAllowed = true;
	/** 扫描区域背景色 */
	@ColorRes
	private int maskColor = R.color.react;
	/** 扫描区域边框颜色 */
	@ColorRes
	private int borderColor = -1;
	/** 扫描条颜色 */
	@ColorRes
	private int scanLineColor = R.color.scanLineColor;

	/**
	 * No setter exists, so a newly built config returns -1 here.
	 */
	public int getBorderColor() {
		return borderColor;
	}

	/**
	 * Also drives cropping in CameraManager.buildLuminanceSource: true decodes the whole preview
	 * frame, false only the framing rect.
	 */
	public void setFlashAllowed(boolean flashAllowed) {
		this.flashAllowed = flashAllowed;
	}

	public int getMaskColor() {
		return maskColor;
	}

	public void setContinuousScan(boolean continuousScan) {
		this.continuousScan = continuousScan;
	}

	public int getScanLineColor() {
		return scanLineColor;
	}

	public void setMultiFormat(boolean multiFormat) {
		this.multiFormat = multiFormat;
	}

	public void setAutoFocus(boolean autoFocus) {
		this.autoFocus = autoFocus;
	}

	public boolean isShowResult() {
		return showResult;
	}

	public boolean isFlashAllowed() {
		return flashAllowed;
	}

	public boolean isBeepEnabled() {
		return beepEnabled;
	}

	public boolean isVibrateEnabled() {
		return vibrateEnabled;
	}

	public boolean isContinuousScan() {
		return continuousScan;
	}

	public boolean isMultiFormat() {
		return multiFormat;
	}

	public boolean isAutoFocus() {
		return autoFocus;
	}

}
