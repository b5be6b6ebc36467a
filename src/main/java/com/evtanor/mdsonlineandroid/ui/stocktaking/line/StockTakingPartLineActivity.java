/*
 * Shows the lines of one stock taking as a filterable list and lets the user enter a counted
 * quantity and a location for the selected line, then send them. On create it binds the layout,
 * attaches the presenter and asks it for the lines by the id from the intent. The presenter later
 * calls showLines, which overlays counts saved in the local database, applies the radio filter and
 * then the adapter's search filter. Submitting builds a one-line update and hands it to the
 * presenter. The outcome arrives as a LiveEventBus event that copies the new values into the
 * shared lines and filteredLines lists, re-sorts them and refreshes the detail pane and radio
 * counts. A scan page can also post a fresh set of lines back through the bus.
 */
package com.evtanor.mdsonlineandroid.ui.stocktaking.line;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.databinding.StockTakingPartLineBinding;
import com.evtanor.mdsonlineandroid.util.ToastHelper;
import com.evtanor.mdsonlineandroid.util.ProgressHudHelper;
import com.evtanor.mdsonlineandroid.util.PermissionRationale;
import com.evtanor.mdsonlineandroid.util.CommonUtils;
import com.evtanor.mdsonlineandroid.data.analytics.AnalyticsManager;
import com.evtanor.mdsonlineandroid.data.managers.config.ConfigDataManager;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingDataManager;
import com.evtanor.mdsonlineandroid.data.managers.stocktaking.StockTakingLineDb;
import com.evtanor.mdsonlineandroid.data.model.MoreUpdateStockTakingLine;
import com.evtanor.mdsonlineandroid.data.model.StockTakingLine;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineDto;
import com.evtanor.mdsonlineandroid.data.remote.dto.UpdateStockTakingLineResponseDto;
import com.evtanor.mdsonlineandroid.scanner.config.ScanConfig;
import com.evtanor.mdsonlineandroid.ui.base.BaseActivity;
import com.evtanor.mdsonlineandroid.ui.listener.SimpleTextWatcher;
import com.evtanor.mdsonlineandroid.ui.view.SpacingItemDecoration;
import com.evtanor.mdsonlineandroid.zxinglibrary.android.CaptureActivity;
import com.yanzhenjie.permission.AndPermission;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StockTakingPartLineActivity extends BaseActivity implements StockTakingPartLineView {
    /**
     * Full list of lines for this stock taking, which the counts, the filters and the scanner
     * hand-off all read. It is reassigned by showLines and by the scan-page event rather than only
     * edited in place.
     */
    private List<StockTakingLine> lines;
    /**
     * Result of the radio filter, either the lines object itself (All) or a new list, and what the
     * adapter is given before the search filter runs. It is null until applyRadioFilter or the
     * scan event first sets it.
     */
    private List<StockTakingLine> filteredLines;
    private StockTakingPartLinePresenter presenter;
    private StockTakingLineRecycleAdapter adapter;
    private StockTakingPartLineBinding binding;
    /**
     * While true, the radio and search listeners skip their own filtering. The scan event holds
     * its own flag here around its programmatic check and setText calls.
     */
    private boolean fromScanPage;
    private String stockTakingId;
    /**
     * Saved line updates loaded by mergeSavedCounts; findDbLineIndex searches this list, so it
     * must be loaded first.
     */
    private List<StockTakingLineDb> dbLines;
    /**
     * Key-value store read in showLineDetails for the decimal precision of each unit code.
     */
    MMKV mmkv = MMKV.defaultMMKV();
    private Observer moreLinesObserver;
    /**
     * Line being submitted, set by submitCountedLine and read by both update event handlers to
     * copy its new values into the lists.
     */
    private StockTakingLine currentLine;

    /**
     * 更新zeroStock的数目
     */
    private void updateZeroStockCount(){
        // Counts lines whose system quantity is numerically zero. BigDecimal.compareTo treats "0",
        // "0.0" and "0.00" alike, where equals would also compare scale.
        int zeroStockCount = 0;
        for (StockTakingLine line : lines){
            // Lines without a systemQuantity are skipped; any other value must be a numeric string.
            if (TextUtils.isEmpty(line.getSystemQuantity())) continue;
            BigDecimal systemQuantity = new BigDecimal(line.getSystemQuantity());
            if (systemQuantity.compareTo(BigDecimal.ZERO) == 0){//系计仅当等于0的
                zeroStockCount++;
            }
        }
        // Only the zero-stock label is set here; updateCounts sets the other three radio labels.
        binding.radioFour.setText(getResources().getString(R.string.zero_stock) + "(" + zeroStockCount + ")");
    }


    /**
     * Wires the list item click, the radio filter group and the submit button, and needs the
     * adapter created by setUpRecycler first.
     */
    private void setUpListeners() {
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            StockTakingLine item = adapter.getData().get(position);
            // A transacted line gets a warning dialog, but the click still goes on to select the
            // line and show its details.
            if(item.isStockTransacted()) {
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setIcon(R.drawable.ic_error)
                        .setMessage(App.getInstance().context.getString(R.string.stock_line_transaction_content))
                        .setPositiveButton(App.getInstance().context.getString(R.string.ok), (dialogInterface, which) -> {
                            dialogInterface.dismiss();
                        }).setCancelable(false).create();
                dialog.show();
            }
            // The checked position is what submitCountedLine later reads to pick the line it
            // updates.
            adapter.setCheckedPosition(position);
            adapter.notifyDataSetChanged();
            showLineDetails((StockTakingLine) quickAdapter.getItem(position));
        });

        // The radio filter picks filteredLines first, then the current search text is applied to
        // that set. Both steps are skipped while fromScanPage is true.
        binding.filterGroup.setOnCheckedChangeListener(((group, checkedId) -> {
            if (!fromScanPage) {
                applyRadioFilter(checkedId);
                adapter.getFilter().filter(binding.searchEdit.getText());
            }
        }));

        binding.partLineBinding.submitButton.setOnClickListener((View v) -> {
            // Returns early when CommonUtils.isDoubleClick reports a repeated tap on the button.
            if (CommonUtils.isDoubleClick(v)) {
                return;
            }
            // Nothing is sent when the shown list is empty, since submitCountedLine reads the
            // checked item from it.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                if (validateCountedQuantity()) {
                    // Both update event handlers dismiss this loading indicator.
                    showLoading();
                    submitCountedLine();//提交计数行
                    AnalyticsManager.get().trackEventAction("Stock Taking", "Stock Taking");
                }
            }
        });//提交计现数量
    }//设置监听器

    /**
     * The presenter must exist before loadStockTakingLines runs; onDestroy detaches it.
     */
    private void createPresenter() {
        presenter = new StockTakingPartLinePresenter();
        presenter.attachView(this);
    }

    private void setUpRecycler() {
        binding.partLineList.setHasFixedSize(true);//若知道子项view大小固定不变（即宽高不变，不受内容影响），则在已知RecyclerView时调用
        binding.partLineList.addItemDecoration(new SpacingItemDecoration(this, 15, R.color.background));//设置item之间的间隔
        binding.partLineList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built with this empty list; showLines later points lines at a new list.
        lines = new ArrayList<>();
        // When the adapter reports no lines, the detail pane is cleared by showing an empty line;
        // otherwise the line it reports as selected is shown.
        adapter = new StockTakingLineRecycleAdapter(R.layout.activity_stock_taking_part_line_list_item, lines, new StockTakingLineRecycleAdapter.LineListener() {
            @Override
            public void onLinesEmpty() {
                showLineDetails(new StockTakingLine());
            }
            @Override
            public void onLineSelected(StockTakingLine line) {
                showLineDetails(line);
            }
        });
        binding.partLineList.setAdapter(adapter);
    }

    private void setUpSearch() {
        // Each text change re-applies the checked radio filter and then filters that result by the
        // typed text.
        binding.searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!fromScanPage) {
                    applyRadioFilter(binding.filterGroup.getCheckedRadioButtonId());
                    adapter.getFilter().filter(s);
                }
            }
        });
    }//设置查找器

    private void setUpToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            // The title uses the id set by readIntentExtras, so that method has to run before this
            // one.
            getSupportActionBar().setTitle(getString(R.string.stock_taking) + " - " + stockTakingId);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }//设置操作栏

    /**
     * Writes the entered count and the trimmed location onto the checked line object itself and
     * recomputes its diff. It then sends a one-line update for this stock taking; the lists are
     * refreshed only when an update event arrives.
     */
    private void submitCountedLine() {
        final Double currentStockTakingCount = binding.partLineBinding.countedQuantityInput.getNumber();
        final String location = binding.partLineBinding.locationEdit.getText().toString().trim();
        currentLine = adapter.getData().get(adapter.getCheckedPosition());
        currentLine.setLocation(location);
        // The count comes from the input as a Double; validateCountedQuantity has already ensured
        // it is not null.
        currentLine.setCountedQuantity(currentStockTakingCount + "");
        if (!TextUtils.isEmpty(currentLine.getCountedQuantity()) && !TextUtils.isEmpty(currentLine.getSystemQuantity())) {
            // Diff is counted minus system; e.g. counted 3.0 and system 5 give -2.0, stored as
            // "-2.0".
            double diff = Double.parseDouble(currentLine.getCountedQuantity()) - Double.parseDouble(currentLine.getSystemQuantity());
            currentLine.setDiff(diff + "");
        }else currentLine.setDiff("");
        // The DTO nests a list of stock takings, each holding a list of lines; here each list
        // holds exactly one entry.
        UpdateStockTakingLineDto update = new UpdateStockTakingLineDto();
        List<UpdateStockTakingLineDto.StockTakingsBean> stockTakings = new ArrayList<>();
        stockTakings.clear();
        UpdateStockTakingLineDto.StockTakingsBean stockTaking = new UpdateStockTakingLineDto.StockTakingsBean();
        List<UpdateStockTakingLineDto.StockTakingsBean.LinesBean> lines = new ArrayList<>();
        lines.clear();
        UpdateStockTakingLineDto.StockTakingsBean.LinesBean linesBean = new UpdateStockTakingLineDto.StockTakingsBean.LinesBean();
        linesBean.setProductCode(currentLine.getProductCode());
        linesBean.setPartNumber(currentLine.getPartNumber());
        // Sent as a plain number with a dot in every locale (e.g. "3" or "3.5"), not as the "3.0"
        // string kept on the line; a saved copy is parsed back with Double.parseDouble.
        linesBean.setNewStock(BigDecimal.valueOf(binding.partLineBinding.countedQuantityInput.getNumber()).stripTrailingZeros().toPlainString());
        // Unlike the location stored on currentLine, this value is sent untrimmed.
        linesBean.setNewLocation(binding.partLineBinding.locationEdit.getText().toString() != null ? binding.partLineBinding.locationEdit.getText().toString() : "");
        lines.add(linesBean);
        stockTaking.setLines(lines);
        stockTaking.setStockTakingId(stockTakingId);
        stockTakings.add(stockTaking);
        update.setStockTakings(stockTakings);
        presenter.submitLineUpdate(update, false);
    }//提交计现

    private boolean validateCountedQuantity() {
        // Only an empty input fails; any non-null number, zero included, passes.
        if (binding.partLineBinding.countedQuantityInput.getNumber() == null) {
            showError(getResources().getString(R.string.error_empty_counted_qty));
            return false;
        }
        return true;
    }

    private void openAppSettings(Context context, List<String> deniedPermissions ) {
        // Opens the system app-details settings page for this package; FLAG_ACTIVITY_NEW_TASK
        // starts it in a new task.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 选择模式
     * @param checkedId 选中的过滤按钮id
     */
    private void applyRadioFilter(int checkedId) {
        // An id that matches no case leaves filteredLines as it was, and the adapter is handed
        // that same value again.
        switch (checkedId) {
            case R.id.rb_stock_line_all:
                // All reuses the lines object itself rather than a copy, so a change made through
                // either field affects both.
                filteredLines = lines;
                break;
            case R.id.rb_stock_line_counted:
                filteredLines = filterByCounted(true);
                break;
            case R.id.rb_stock_line_not_counted:
                filteredLines = filterByCounted(false);
                break;
            case R.id.rb_stock_line_zero_stock://过滤0
                filteredLines = getZeroStockLines();
                break;
        }
        adapter.setLines(filteredLines);
    }//申请过滤

    private void showLineDetails(StockTakingLine line) {
        // Shows "code - part" when both are set, otherwise whichever one is set, or empty text;
        // e.g. code A1 and part 77 give "A1 - 77".
        binding.partLineBinding.partNumberText.setText(line.getProductCode() == null && line.getPartNumber() == null? ""
                : line.getProductCode() == null? line.getPartNumber()
                : line.getPartNumber() == null? line.getProductCode()
                : String.format("%s - %s", line.getProductCode() == null? "" : line.getProductCode(), line.getPartNumber() == null? "" : line.getPartNumber() ));
        binding.partLineBinding.descriptionText.setText(line.getDescription());//描述
        //小数点位数
        int decimalDigits = mmkv.decodeInt("MASTER_PRECISION_BY_UNIT_CODE_" + line.getUnitCode(), 0);
        binding.partLineBinding.countedQuantityInput.setDigits(10, decimalDigits);
        // A null counted quantity leaves the input empty; any other text goes through
        // CommonUtils.parseDoubleOrDefault with 0 as the fallback.
        binding.partLineBinding.countedQuantityInput.setNumber(line.getCountedQuantity() == null? null : CommonUtils.parseDoubleOrDefault(line.getCountedQuantity(),0d));//获取实时更新计现
        binding.partLineBinding.locationEdit.setText(line.getLocation());//更新库位
    }

    private List<StockTakingLine> filterByCounted(boolean filterCounted) {
        List<StockTakingLine> filterLines = new ArrayList<>();
        filterLines.clear();
        for (StockTakingLine line : lines){
            boolean notCounted = TextUtils.isEmpty(line.getCountedQuantity());
            // A line counts as counted when its quantity text is non-empty and is skipped when
            // that state differs from the one requested; e.g. with filterCounted true, lines with
            // empty quantities are dropped.
            if(filterCounted == notCounted) continue;
            filterLines.add(line);
        }
        return filterLines;
    }//filterCounted=false时（未计），返回为空的line

    private int  findDbLineIndex(String id){
        // Linear search of dbLines by exact id, returning the first match's index or -1.
        for (int i = 0; i < dbLines.size(); i++) {
            if (dbLines.get(i).getId().equals(id)) return i;
        }
        return -1;
    }

    private List<StockTakingLine> getZeroStockLines() {//取得系计为0的行
        List<StockTakingLine> zeroStocks = new ArrayList<>();
        zeroStocks.clear();
        for (StockTakingLine line : lines){
            // Uses the same zero test as updateZeroStockCount, so the zero-stock tab and its label
            // count agree.
            if (TextUtils.isEmpty(line.getSystemQuantity())) continue;
            BigDecimal systemQuantity = new BigDecimal(line.getSystemQuantity());
            if (systemQuantity.compareTo(BigDecimal.ZERO) == 0){//系计仅当等于0的
                zeroStocks.add(line);
            }
        }

        return zeroStocks;
    }

    /**
     * Overlays each fresh line with the count and location saved locally, then recomputes its
     * diff. Lines with no saved entry keep their own values.
     */
    private List<StockTakingLine> mergeSavedCounts(List<StockTakingLine> fresh) {
        List<StockTakingLine> total = new ArrayList<>();
        total.clear();
        dbLines = StockTakingDataManager.get().getStockTakingLinesFromDB();//从数据库取所有更新的值
        // Saved ids join dealer id, stock taking id, product code and part number with no
        // separator; e.g. D1, ST9, P and 42 give "D1ST9P42".
        String idPrefix = ConfigDataManager.get().getLastDealerId() + stockTakingId;
        for (StockTakingLine line : fresh) {
            int index = findDbLineIndex(idPrefix + line.getProductCode() + line.getPartNumber());//取dbLines中保存的值
            if (index != -1) {
                // A saved entry replaces both the count and the location, even when the saved
                // value is empty.
                line.setCountedQuantity(dbLines.get(index).getNewStock());
                line.setLocation(dbLines.get(index).getNewLocation());
            }
            if (!TextUtils.isEmpty(line.getCountedQuantity()) && !TextUtils.isEmpty(line.getSystemQuantity())) {
                double diff = Double.parseDouble(line.getCountedQuantity()) - Double.parseDouble(line.getSystemQuantity());
                line.setDiff(diff + "");
            }else line.setDiff("");
            total.add(line);
        }
        return total;
    }

    /**
     * Registers three bus observers bound to this activity as lifecycle owner. The two update
     * handlers rely on currentLine and filteredLines having been set.
     */
    private void observeEvents() {
        moreLinesObserver = (Observer<MoreUpdateStockTakingLine>) moreUpdateStockTakingLine -> {//点击扫描返回
            // The scan page's list replaces lines outright and is sorted in place, which requires
            // StockTakingLine to be Comparable.
            lines = moreUpdateStockTakingLine.getStockTakingLines();
            Collections.sort(lines);
            fromScanPage = moreUpdateStockTakingLine.isFromSanPage();
            // Checking All and setting the search text fire the listeners, which skip refiltering
            // while fromScanPage is true; the part-number filter is applied here directly instead.
            binding.filterGroup.check(R.id.rb_stock_line_all);
            binding.searchEdit.setText(moreUpdateStockTakingLine.getPartNumber());//Part No 更新
            filteredLines = lines;
            adapter.setLines(filteredLines);
            adapter.getFilter().filter(moreUpdateStockTakingLine.getPartNumber());
            // Reset so that later user changes to the radio group or the search box filter the
            // list again.
            fromScanPage = false;
            updateCounts();//更新计现修改的显示数目
        };
        LiveEventBus.get("KEY_EVENT_STOCK_TAKING_RECEIVE_MORE_LINES", MoreUpdateStockTakingLine.class).observe(this, moreLinesObserver);

        // Copies the submitted values into both lists, drops the line from the Not counted view,
        // re-sorts, reselects the first shown line and refreshes the counts.
        LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE", UpdateStockTakingLineResponseDto.class).observe(this, response -> {
            hideLoading();
            updateLineInLists(currentLine);//实时更新列表
            // In the Not counted view the line just counted no longer belongs, so it is removed
            // from filteredLines. When it was the only line left, the pane is cleared and the
            // handler stops there.
            if(binding.radioThree.isChecked()){//未计模式
                {
                    if(filteredLines.size() == 1){
                        Collections.sort(lines);
                        filteredLines.remove(adapter.getItem(adapter.getCheckedPosition()));
                        adapter.notifyDataSetChanged();
                        showLineDetails(new StockTakingLine());
                        updateCounts();
                        return;
                    }else{
                        filteredLines.remove(adapter.getItem(adapter.getCheckedPosition()));
                    }
                }
            }
            Collections.sort(lines);
            Collections.sort(filteredLines);
            adapter.setLines(filteredLines);
            // Selection returns to the first line after every submit, and showLineDetails then
            // reads index 0 of the adapter's data.
            adapter.setCheckedPosition(0);//设置查询位置
            adapter.getFilter().filter(binding.searchEdit.getText());//已搜索文字（实时计算根据搜索后的项）
            showLineDetails(adapter.getData().get(0));//查看细节
            updateCounts();//返回计数统计
        });

        // Handled exactly like a success, so the count entered locally stays on the line either
        // way.
        LiveEventBus.get("KEY_EVENT_UPDATE_STOCK_TAKING_LINE_ERROR", UpdateStockTakingLineResponseDto.class).observe(this, response -> {
            hideLoading();
            updateLineInLists(currentLine);//实时更新列表
            if(binding.radioThree.isChecked()){//未计模式
                if(filteredLines.size() == 1){
                    Collections.sort(lines);
                    filteredLines.remove(adapter.getItem(adapter.getCheckedPosition()));
                    adapter.notifyDataSetChanged();
                    showLineDetails(new StockTakingLine());
                    updateCounts();
                    return;
                }else{
                    filteredLines.remove(adapter.getItem(adapter.getCheckedPosition()));
                }
            }
            Collections.sort(lines);
            Collections.sort(filteredLines);
            adapter.setLines(filteredLines);
            adapter.setCheckedPosition(0);//设置查询位置
            adapter.getFilter().filter(binding.searchEdit.getText());//已搜索文字（实时计算根据搜索后的项）
            showLineDetails(adapter.getData().get(0));//查看细节
            updateCounts();//返回计数统计
        });
    }//事件监听器

    private void readIntentExtras() {
        fromScanPage = false;
        // stockTakingId must be set before setUpToolbar and loadStockTakingLines, which both use
        // it.
        stockTakingId = getIntent().getStringExtra("STOCK_TAKING_ID");
        findViewById(R.id.ib_close).setVisibility(View.GONE);//设置close是隐藏的
    }//读取意图参数

    private void openScanner() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ScanConfig config = new ScanConfig();
        config.setAutoFocus(false);
        config.setContinuousScan(false);
        config.setMultiFormat(true);
        config.setFlashAllowed(false);
        // The scanner settings travel as an intent extra under the "zxingConfig" key.
        intent.putExtra("zxingConfig", config);
        intent.putExtra("STOCK_TAKING_ID", stockTakingId);
        startActivity(intent);
        // The current lines are posted on the bus right after the scanner is started, rather than
        // passed as an extra.
        LiveEventBus.get("KEY_EVENT_STOCK_TAKING_SEND_LINES").post(lines);
    }

    private void loadStockTakingLines() {
        presenter.requestLines(stockTakingId);
    }//以id为参数请求line

    private void bindLayout() {
        // Every other setup step reads binding, so this runs first in onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_stock_taking_part_line, null);
        binding.setActivity(this);//创建绑定
        binding.setLifecycleOwner(this);
    }

    private void updateCounts() {
        int countedLines = 0;
        for (StockTakingLine line : lines){
            if ( !TextUtils.isEmpty(line.getCountedQuantity())){
                countedLines++;
            }
        }
        binding.radioOne.setText(getResources().getString(R.string.stock_line_all) + "(" + lines.size() + ")");
        binding.radioTwo.setText(getResources().getString(R.string.counted) + "(" + countedLines + ")");
        // Not counted is derived as total minus counted; e.g. 10 lines with 4 counted show 10, 4
        // and 6.
        binding.radioThree.setText(getResources().getString(R.string.not_counted) + "(" + (lines.size() - countedLines) + ")");

    }//更新计现修改的显示数目

    @Override
    public void hideLoading() {
        ProgressHudHelper.dismissProgress();
    }

    void updateLineInLists(StockTakingLine currentLine){
        // A null line, as before any submit, leaves both lists as they are.
        if(currentLine == null){
            return;
        }
        // Copies location, count and diff onto each entry with the same id in lines, then does the
        // same in filteredLines.
        for(int i = 0; i < lines.size(); i++){
            if(lines.get(i).getId() == currentLine.getId()){
                lines.get(i).setLocation(currentLine.getLocation());
                lines.get(i).setCountedQuantity(currentLine.getCountedQuantity());
                lines.get(i).setDiff(currentLine.getDiff());
            }
        }
        for(int i = 0;i < filteredLines.size(); i++){
            if(filteredLines.get(i).getId() == currentLine.getId()){
                filteredLines.get(i).setLocation(currentLine.getLocation());
                filteredLines.get(i).setCountedQuantity(currentLine.getCountedQuantity());
                filteredLines.get(i).setDiff(currentLine.getDiff());
            }
        }
    }

    @Override
    public void showError(String error) {
        ToastHelper.showShortToast(this, error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showInfo(String info) {
        ToastHelper.showLongToast(this, info, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLoading() {
        ProgressHudHelper.showProgressWithDetail(this, getResources().getString(R.string.loading), false);
    }

    @Override
    public void showLines(List<StockTakingLine> data) {
        lines.clear();
        // mergeSavedCounts returns a new list, so lines now refers to a different object than the
        // one cleared above.
        lines = mergeSavedCounts(data);//合并数据库中保存的计数
        // Re-applies the current radio choice and search text, so a reload keeps the user's view.
        applyRadioFilter(binding.filterGroup.getCheckedRadioButtonId());
        adapter.getFilter().filter(binding.searchEdit.getText());
        // The checked position must lie inside filteredLines, which the radio filter can leave
        // empty; the search filter's listener shows the details either way.
        if (adapter.getCheckedPosition() < filteredLines.size())
            showLineDetails(filteredLines.get(adapter.getCheckedPosition()));
        updateCounts();
        updateZeroStockCount();//更新零库存数目
    }//显示数据

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1300 is the request code that onClickSpeech passes. The first recognition match, after
        // CommonUtils.removeSeparators, becomes the search text and so refilters the list.
        if (requestCode == 1300 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            binding.searchEdit.setText(CommonUtils.removeSeparators(matches.get(0)));
        }
    }

    @Override
    public void onBackPressed() {
        // The toolbar's home button also routes here.
        finish();
    }

    public void onClickScan(View v) {
        if (CommonUtils.isDoubleClick(v)) {//防止抖动关联
            return;
        }
        // Camera and storage access are requested together. The scanner opens only when both are
        // granted, and only permissions denied for good send the user to app settings.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .rationale(new PermissionRationale())
                .onGranted(p -> openScanner())
                .onDenied(p -> {
                    if (AndPermission.hasAlwaysDeniedPermission(this, p)) {//判断是否多次拒绝
                        openAppSettings(this, p);
                    }
                })
                .start();
    }

    public void onClickSpeech(View v) {
        if (CommonUtils.isDoubleClick(v)) {
            return;
        }
        CommonUtils.startSpeechRecognition(this, 1300);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: binding first, then the presenter, then the intent id before the toolbar
        // and the line request.
        bindLayout();
        createPresenter();
        readIntentExtras();
        setUpToolbar();
        setUpRecycler();
        setUpListeners();
        setUpSearch();
        loadStockTakingLines();
        observeEvents();
    }

    @Override
    public void onDestroy() {
        // The scan observer is removed by reference here; the other two observers are tied to this
        // activity's lifecycle.
        LiveEventBus.get("KEY_EVENT_STOCK_TAKING_RECEIVE_MORE_LINES", MoreUpdateStockTakingLine.class).removeObserver(moreLinesObserver);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
