/*
 * Ties the camera to the screen's lifecycle: onResume makes a new CameraManager and opens it once
 * the preview surface exists, which starts a CaptureHandler; onPause stops the handler and closes
 * the camera. Decoded codes reach handleDecode; an unknown code rescans after a delay, and after a
 * one-line count the submission's answer decides, by the continuous-scan setting, whether to scan
 * again or close.
 */
package com.evtanor.mdsonlineandroid.zxinglibrary.android;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.model.MoreUpdateStockTakingLine;
import com.evtanor.mdsonlineandroid.data.model.StockTakingLine;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineResponseDto;
import com.evtanor.mdsonlineandroid.scanner.camera.CameraManager;
import com.evtanor.mdsonlineandroid.scanner.config.ScanConfig;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.zxinglibrary.view.ViewfinderView;
import com.google.zxing.Result;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 扫描界面：相机预览 + 扫描框。扫到的条码按零件号在盘点行中查找：只有一行时计数加一并提交
 * （updateStockTakingLineFromScan），然后把盘点行发回盘点行界面；有多行时直接发回，由用户选择。
 * 盘点行由盘点行界面通过 KEY_EVENT_STOCK_TAKING_SEND_LINES 发来。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Used only with postDelayed in handleDecode, so an unmatched code pauses decoding for two
     * seconds.
     */
    private static final long NOT_FOUND_RESTART_DELAY_MS = 2000L;

    public ScanConfig config;
    private CameraManager cameraManager;
    private CaptureHandler handler;
    private SurfaceView previewView;
    private ViewfinderView viewfinderView;
    private boolean hasSurface;
    private String stockTakingId;
    /**
     * Stays null until the sticky lines event arrives; until then handleDecode finds no match for
     * any code.
     */
    private List<StockTakingLine> lines;
    /** The part number of the last scanned code that matched a line. */
    private String scannedPartNumber;

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return handler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen, so the scan box sits exactly one toolbar height below the preview's top.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The ScanConfig arrives as a Serializable under "zxingConfig"; each new CameraManager and
        // the update answer read it again.
        config = (ScanConfig) getIntent().getSerializableExtra("zxingConfig");
        stockTakingId = getIntent().getStringExtra("STOCK_TAKING_ID");
        setContentView(R.layout.activity_capture);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        previewView = findViewById(R.id.previewView);
        viewfinderView = findViewById(R.id.viewfinderView);
        viewfinderView.setConfig(config);

        // The lines screen posts its lines right after starting this screen: take the last ones.
        LiveEventBus.<List<StockTakingLine>>get("KEY_EVENT_STOCK_TAKING_SEND_LINES").observeSticky(this, sentLines -> lines = sentLines);
        // Non-sticky, unlike the lines observer, so only answers posted after registration arrive.
        LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_SCAN", UpdateStockTakingLineResponseDto.class).observe(this, response -> {
            // Success, refusal and failure alike: the count stays on the line (a failed one is kept
            // in the local database for the sync).
            ProgressHudHelper.dismissProgress();
            sendLinesBack();
            // handler is null once onPause has run, so an answer arriving then closes the screen
            // instead of rescanning.
            if (config.isContinuousScan() && handler != null) {
                handler.restartPreviewAndDecode();
            } else {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new CameraManager on each resume, as onPause closed the previous one.
        cameraManager = new CameraManager(getApplication(), config);
        viewfinderView.setCameraManager(cameraManager);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // The camera opens once the surface exists (surfaceCreated).
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The handler stops the decode thread first; the camera is closed after, and a later
        // resume builds a new handler.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        // The callback was only added in onResume when no surface existed yet.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // hasSurface keeps one surface from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // initCamera is reached from both onResume and surfaceCreated; the open check keeps it to
        // one open.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (handler == null) {
                // Creating the handler starts the preview and the first decode.
                handler = new CaptureHandler(this, cameraManager);
            }
        } catch (IOException | RuntimeException e) {
            ToastHelper.showShortToast(this, getString(R.string.scan_camera_error), Toast.LENGTH_SHORT);
            finish();
        }
    }

    /** 处理扫描结果 */
    public void handleDecode(Result rawResult) {
        // Surrounding whitespace is removed, and the code must equal the part number exactly, case
        // included.
        String code = rawResult.getText().trim();
        List<StockTakingLine> matches = new ArrayList<>();
        if (lines != null) {
            for (StockTakingLine line : lines) {
                if (code.equals(line.getPartNumber())) {
                    matches.add(line);
                }
            }
        }
        if (matches.isEmpty()) {
            ToastHelper.showShortToast(this, getString(R.string.scan_part_not_found, code), Toast.LENGTH_SHORT);
            // The delayed restart passes the handler's guard because its state is SUCCESS after a
            // decode; quitSynchronously in onPause drops it if still pending.
            handler.postDelayed(handler::restartPreviewAndDecode, NOT_FOUND_RESTART_DELAY_MS);
            return;
        }
        // Set only for a matched code, so an unmatched scan keeps the previous part number.
        scannedPartNumber = code;
        if (matches.size() > 1) {
            // The part is on several lines: the lines screen shows them and the user counts one.
            sendLinesBack();
            finish();
            return;
        }
        countLine(matches.get(0));
    }

    /** 计数加一并提交该行 */
    private void countLine(StockTakingLine line) {
        // An empty count starts from 0; e.g. "2.0" becomes 3.0, stored as "3.0", and with a system
        // quantity of "5" the diff is "-2.0".
        double counted = (TextUtils.isEmpty(line.getCountedQuantity()) ? 0d
                : CommonUtils.parseDoubleOrDefault(line.getCountedQuantity(), 0d)) + 1;
        // The line object is changed in place, so the lines later sent back already carry the new
        // count, whatever the server answers.
        line.setCountedQuantity(counted + "");
        if (!TextUtils.isEmpty(line.getSystemQuantity())) {
            line.setDiff((counted - Double.parseDouble(line.getSystemQuantity())) + "");
        } else line.setDiff("");

        UpdateStockTakingLineDto.StockTakingsBean.LinesBean linesBean = new UpdateStockTakingLineDto.StockTakingsBean.LinesBean();
        linesBean.setProductCode(line.getProductCode());
        linesBean.setPartNumber(line.getPartNumber());
        // The request sends the count without trailing zeros, so 3.0 becomes "3" and 2.5 stays
        // "2.5".
        linesBean.setNewStock(BigDecimal.valueOf(counted).stripTrailingZeros().toPlainString());
        linesBean.setNewLocation(line.getLocation());
        UpdateStockTakingLineDto.StockTakingsBean stockTaking = new UpdateStockTakingLineDto.StockTakingsBean();
        stockTaking.setStockTakingId(stockTakingId);
        // One stock-taking holding one line: each scan submits a single line.
        stockTaking.setLines(Collections.singletonList(linesBean));
        UpdateStockTakingLineDto update = new UpdateStockTakingLineDto();
        update.setStockTakings(Collections.singletonList(stockTaking));

        // The progress is dismissed in the update-answer observer registered in onCreate.
        ProgressHudHelper.showProgressWithDetail(this, getString(R.string.loading), false);
        StockTakingDataManager.get().updateStockTakingLineFromScan(update, true);
    }

    /** 把盘点行发回盘点行界面，并按扫到的零件号过滤 */
    private void sendLinesBack() {
        MoreUpdateStockTakingLine moreLines = new MoreUpdateStockTakingLine();
        // After a one-line count this is the counted part; after several matches, their shared
        // part number.
        moreLines.setPartNumber(scannedPartNumber);
        // All lines go out, not only the matches.
        moreLines.setStockTakingLines(lines);
        moreLines.setFromSanPage(true);
        LiveEventBus.get("KEY_EVENT_STOCK_TAKING_RECEIVE_MORE_LINES").post(moreLines);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up only closes, without sending the lines back.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
