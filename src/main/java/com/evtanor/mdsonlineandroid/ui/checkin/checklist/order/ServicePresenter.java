/*
 * Supplies CreateOrderFragment with data for its pickers: line type names from string resources,
 * service types from the MMKV store "LDS_SERVICE_TYPE", and description suggestions from the MMKV
 * store "LDS_SPEECH_HISTORY". All three load methods call checkViewAttached first, then pass their
 * results to the view through getView(). onEvent subscribes to InternetConnectionEnabledEvent but
 * has an empty body.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.checklist.order;

import com.tencent.mmkv.MMKV;
import com.evtanor.mdsonlineandroid.App;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.util.MasterOptionUtils;
import com.evtanor.mdsonlineandroid.data.event.network.InternetConnectionEnabledEvent;
import com.evtanor.mdsonlineandroid.data.model.ServiceType;
import com.evtanor.mdsonlineandroid.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ServicePresenter extends BasePresenter<CreateOrderFragment> {
    private String[] serviceTypeKeys;
    private String[] lineTypeNames;

    public ServicePresenter() {

    }

    public void loadLineTypes() {
        checkViewAttached();
        lineTypeNames = new String[]{App.getInstance().context.getString(R.string.order_line_type_straight),
                App.getInstance().context.getString(R.string.order_line_type_text)};
        if (lineTypeNames.length > 0) {
            // Sorts by String natural order, so the order the view gets depends on the localized
            // texts.
            Arrays.sort(lineTypeNames);
            getView().createAdapter(Arrays.asList(lineTypeNames));
        } else {
            getView().showToast(App.getInstance().getString(R.string.no_line_type));
        }
    }

    public void loadServiceTypes() {
        checkViewAttached();
        MMKV serviceTypeStore = MMKV.mmkvWithID("LDS_SERVICE_TYPE");
        serviceTypeKeys = serviceTypeStore.allKeys();

        List<ServiceType> serviceTypes = new ArrayList<>();
        serviceTypes.clear();
        ServiceType serviceType;

        for (int i = 0; serviceTypeKeys != null && i < serviceTypeKeys.length; i++) {
            serviceType = new ServiceType();
            // Each key is passed to MasterOptionUtils.getServiceType, and the result must parse as
            // an int or parseInt throws.
            int typeCode = Integer.parseInt(MasterOptionUtils.getServiceType(serviceTypeKeys[i]));
            serviceType.setServiceTypeCode(typeCode);
                // Removes the code followed by a space from the key: with code 12, "12 Repair"
                // becomes "Repair". replace removes every occurrence, not only a leading one.
                String description = serviceTypeKeys[i].replace(typeCode + " ", "");
                serviceType.setDescription(description);
                serviceTypes.add(serviceType);
        }

        // Ordered by ServiceType's own natural ordering.
        Collections.sort(serviceTypes);

        // An empty or missing store shows a toast instead of the empty list.
        if (serviceTypeKeys != null && serviceTypeKeys.length > 0) {
            getView().setServiceTypeItems(serviceTypes);
        } else {
            getView().showToast(App.getInstance().getString(R.string.noServiceType));
        }
    }

    public void loadSpeechHistory() {
        checkViewAttached();
        MMKV mmkv = MMKV.mmkvWithID("LDS_SPEECH_HISTORY");
        String speechHistory = mmkv.decodeString("SPEECH_HISTORY");


        if (speechHistory != null && !speechHistory.isEmpty()) {
            // The pipe is escaped because split takes a regex. "a|b|a||c" splits to a, b, a,
            // empty, c and is reduced below to a, b, c, keeping first-seen order.
            String[] logs = speechHistory.split("\\|");
            // drop duplicate and empty speech history entries
            List<String> listLogs = new ArrayList<>();
            for (String entry : logs) {
                if (!listLogs.contains(entry) && !entry.isEmpty()) {
                    listLogs.add(entry);
                }
            }

            getView().setDescriptionItems(listLogs);
        }

        //load job description

        String jobHistory = mmkv.decodeString("SPEECH_HISTORY_JOB");
        // Job descriptions are stored under a second key in the same store and go through the same
        // split and removal of duplicates and empty entries.
        if (jobHistory != null && !jobHistory.isEmpty()) {
            String[] jobLogs = jobHistory.split("\\|");
            // drop duplicate and empty speech history entries
            List<String> listJobs = new ArrayList<>();
            for (String entry : jobLogs) {
                if (!listJobs.contains(entry) && !entry.isEmpty()) {
                    listJobs.add(entry);
                }
            }

            getView().setJobDescriptionItems(listJobs);
        }


    }

    @Subscribe
    public void onEvent(InternetConnectionEnabledEvent event) {

    }
}
