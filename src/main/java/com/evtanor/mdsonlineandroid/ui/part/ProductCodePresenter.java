/*
 * Checks a list of part inquiries before submission, forwards lists to PartDataManager, and loads
 * product code options for the view's dropdown. validateQuery reports problems through showError
 * and returns false so the caller can skip submitInquiry, which itself does no checking.
 * loadProductCodes sorts the keys from MasterOptionUtils and passes them to the view with the
 * default product code stored in MMKV.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.event.rest.GetProductCodeErrorEvent;
import com.evtanor.mdsonlineandroid.data.event.rest.GetProductCodeEvent;
import com.evtanor.mdsonlineandroid.data.managers.parts.PartDataManager;
import com.evtanor.mdsonlineandroid.data.model.PartInquiry;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProductCodePresenter extends BasePresenter<PartInquiryView> {

    /**
     * Returns false if any entry is null or has an empty product code, an empty part number or a
     * zero quantity; the loop visits every entry without stopping early. The null test comes first
     * so the short-circuit skips the getters on a null entry.
     */
    private boolean isValid(List<PartInquiry> list) {
        boolean result = true;
        for(PartInquiry entity: list) {
            if(null == entity || entity.getProductCode().isEmpty() || entity.getPartNumber().isEmpty() || entity.getQuantity() == 0) {
                result = false;
            }
        }

        return result;
    }

    public void submitInquiry(List<PartInquiry> list) {
        PartDataManager.get().postPartInquery(list);
    }

    /**
     * An empty list gives the emptyQueryList error, a list with a bad entry gives errorQueryList;
     * true is returned only when neither error was shown.
     */
    public boolean validateQuery(List<PartInquiry> list) {
        boolean isSuccess = true;
        if(list.size() == 0) {
            isSuccess = false;
            getView().showError(App.getInstance().getString(R.string.emptyQueryList));
        } else {
            if(isValid(list)) {

            }else {
                isSuccess = false;
                getView().showError(App.getInstance().getString(R.string.errorQueryList));
            }
        }

        return isSuccess;
    }

    public void loadProductCodes() {
        checkViewAttached();
        MMKV kv = MMKV.defaultMMKV();
        String[] productCodes = MasterOptionUtils.getProductCodeKeys();
        if(productCodes != null && productCodes.length > 0) {
            // Sorting is in place and Arrays.asList wraps the same array, so the dropdown gets
            // ascending string order, e.g. "B", "A10", "A2" become "A10", "A2", "B".
            Arrays.sort(productCodes);
            List<String> list = Arrays.asList(productCodes);
            // The stored default is passed to the view as read, whether or not it is among the
            // listed codes.
            String defaultProductCode = kv.decodeString("MASTER_DEFAULT_PRODUCT_CODE");
            getView().populateDropdown(list, defaultProductCode);
        } else {
            getView().showError(App.getInstance().getString(R.string.noProductCodeError));
        }
    }

    @Subscribe
    public void onEvent(GetProductCodeErrorEvent event) {

    }

    @Subscribe
    public void onEvent(GetProductCodeEvent event) {

    }

}
