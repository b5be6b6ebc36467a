/*
 * Tests the vehicle detail that detailOf opens for MH12AB1234 with its 10 active-work rows loaded.
 * One test loads the second history page and checks an order's lines in the view popup. Another
 * checks the extras a quotation row sends to its lines screen. The last checks the two mileage
 * rules that block a new order.
 */
package com.evtanor.mdsonlineandroid.ui.checkin.detail;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.checkin.CheckInTestBase;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckInVehicleActivityTest extends CheckInTestBase {

    @Test
    public void theNextHistoryPageLoadsAndItsViewIconShowsTheOrderLinesByJob() throws Exception {
        CheckInVehicleActivity detail = detailOf("MH12AB1234");
        // the load-more gesture has no footer here: its listener is called as the layout would
        SmartRefreshLayout refresh = detail.findViewById(R.id.refreshLayout);
        // The private mLoadMoreListener field of SmartRefreshLayout is read by reflection; if that
        // library renames the field, this throws NoSuchFieldException.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        // From 10 to 12 rows: the second history page adds two rows, among them 690145.
        waitUntil("the second history page", () -> rows(detail, R.id.rv_on_going) == 12);

        workRow(detail, "690145").findViewById(R.id.view).performClick();
        // The popup is filled after it opens, so the wait also needs its order-number view before
        // the content is read.
        waitUntil("the popup", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.order_no_value) != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("690145", ((TextView) popup.findViewById(R.id.order_no_value)).getText().toString());
        ExpandableListView lines = popup.findViewById(R.id.popup_view_rv);
        // One group per job; the two labels below confirm a line of each job is shown.
        assertEquals(2, lines.getExpandableListAdapter().getGroupCount());
        labelled(popup, "Brake pads front");
        labelled(popup, "Wash");
        // getCount() counts group headers plus the children of expanded groups: 2 jobs and 3 lines
        // give 5.
        assertEquals(2 + 3, lines.getCount());
    }

    @Test
    public void aQuotationRowOpensItsLinesWithTheCurrentMileage() {
        CheckInVehicleActivity detail = detailOf("MH12AB1234");
        // The mileage is typed before the row is tapped because the intent takes it from this
        // field as CURRENT_MILEAGE.
        type(detail, R.id.edtTxt_current_mileage, "160000");
        workRow(detail, "Q240001").findViewById(R.id.view).performClick();

        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuotationLinesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3001", intent.getStringExtra("QUOTATION_LINE_ID"));
        assertEquals("160000", intent.getStringExtra("CURRENT_MILEAGE"));
        assertEquals("FROM_CHECK_IN", intent.getStringExtra("FROM"));
        // The default here is true and in the next line false, so each assertion proves the extra
        // was actually put with the opposite value.
        assertFalse(intent.getBooleanExtra("QUOTATION_LINE_IS_HISTORY", true));
        assertTrue(intent.getBooleanExtra("hasServiceAgreement", false));
    }

    @Test
    public void aNewOrderNeedsAMileageNotBelowTheRecordedOne() {
        CheckInVehicleActivity detail = detailOf("MH12AB1234");
        // With an empty mileage field the first rule fires.
        tap(detail, "New order");
        assertEquals("Please enter the current mileage.", lastToast());
        // 151999 is lower than the vehicle's recorded mileage, so the second rule fires.
        type(detail, R.id.edtTxt_current_mileage, "151999");
        tap(detail, "New order");
        assertEquals("The current mileage cannot be lower than the last recorded mileage.", lastToast());
        // Neither refusal started an activity.
        assertNull(shadowOf(detail).peekNextStartedActivity());
    }
}
