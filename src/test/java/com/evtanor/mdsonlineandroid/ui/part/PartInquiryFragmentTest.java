/*
 * Drives the part inquiry screen from the main screen. addPart searches a keyword and adds its
 * first hit to the inquiry list, and submit taps the inquiry button and returns the result screen
 * once its list has a row. The tests check the result row's stock and price, the replacement
 * popup, the refusal of an empty list or a zero quantity, and the checked parts handed to
 * quotation creation. Whether a request was sent is judged from the server's recorded requests.
 */
package com.evtanor.mdsonlineandroid.ui.part;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtanor.mdsonlineandroid.PartsTestBase;
import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.CreateQuotationLine;
import com.evtanor.mdsonlineandroid.data.model.DealerPart;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity;
import com.evtanor.smartview.AddSubtractView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PartInquiryFragmentTest extends PartsTestBase {

    @Test
    public void searchingAPartAddingItAndSubmittingShowsItsStockAndPrice() {
        MainActivity main = clerkOn(PART_INQUIRY);
        // The product code field opens on "VP Vehicle Parts" before any search.
        assertEquals("VP Vehicle Parts", text(main, R.id.autoPrdCode));
        addPart(main, "2099");
        // the same hit added again raises the quantity of its row
        row(main, R.id.part_list, 0).findViewById(R.id.tv_add).performClick();
        // Adding the same hit a second time still leaves exactly one row, and its quantity goes
        // from 1 to 2.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_part_inquiry_list)).getAdapter().getItemCount());
        assertEquals("2", text(row(main, R.id.rv_part_inquiry_list, 0), R.id.quantity));

        View part = row(submit(main), R.id.rv_inquiry_result_list, 0);
        // The result row shows the product code and part number with two spaces between them,
        // unlike the single space in the replacement popup.
        assertEquals("VP  20998367", text(part, R.id.partCode));
        assertEquals("Oil filter", text(part, R.id.partDescription));
        // The inquired quantity is the 2 reached by adding the hit twice.
        assertEquals("2", text(part, R.id.qty));
        assertEquals("25.50", text(part, R.id.saleprice));
        assertEquals("12", text(part, R.id.sqh));
        assertEquals("2", text(part, R.id.res_qty));
        assertEquals("5", text(part, R.id.on_ord_qty));
        assertEquals("A-01-01", text(part, R.id.loc1));
    }

    @Test
    public void aPartWithAReplacementOpensTheReplacementPopupAndTheChosenReplacementIsAskedInstead() {
        MainActivity main = clerkOn(PART_INQUIRY);
        addPart(main, "3183");
        PartInquiryResultActivity result = submit(main);
        View part = row(result, R.id.rv_inquiry_result_list, 0);
        // Part 3183 has a replacement, so its row shows a replace code instead of leaving that
        // field empty.
        assertEquals("F2", text(part, R.id.replace_code));

        part.findViewById(R.id.replace_code).performClick();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        ListView replacements = popup.getListView();
        assertEquals(1, replacements.getAdapter().getCount());
        // Passing a null convert view makes the adapter build the row itself, so the popup's list
        // needs no layout pass first.
        View replacement = replacements.getAdapter().getView(0, null, replacements);
        assertEquals("VP 20998367", text(replacement, R.id.txTitle));
        assertEquals("Oil filter", text(replacement, R.id.txSubTitle));

        replacement.findViewById(R.id.iv_part_inquiry_replace).performClick();
        // The new inquiry answers asynchronously, so the test waits for row 0 to switch to the
        // replacement's part code before reading its stock.
        waitUntil("the replacement's stock", () -> text(row(result, R.id.rv_inquiry_result_list, 0), R.id.partCode).equals("VP  20998367"));
        assertEquals("12", text(row(result, R.id.rv_inquiry_result_list, 0), R.id.sqh));
    }

    @Test
    public void anEmptyListOrAZeroQuantityShowsItsMessageAndSendsNothing() {
        MainActivity main = clerkOn(PART_INQUIRY);
        pause();
        click(main, R.id.btn_part_inquiry);
        // With nothing in the list the empty-list message is shown.
        assertEquals(main.getString(R.string.emptyQueryList), lastToast());

        addPart(main, "2099");
        ((EditText) row(main, R.id.rv_part_inquiry_list, 0).findViewById(R.id.quantity)).setText("0");
        pause();
        click(main, R.id.btn_part_inquiry);
        assertEquals(main.getString(R.string.errorQueryList), lastToast());
        settle();
        // settle lets any pending work finish first, so that no started screen and no
        // PartStockInquiry request can still arrive after these checks; both refused taps are
        // covered.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("PartStockInquiry")));
    }

    @Test
    public void createQuotationOpensTheCreateScreenWithTheCheckedPartsAtTheirQuantities() {
        MainActivity main = clerkOn(PART_INQUIRY);
        addPart(main, "3183");
        addPart(main, "2099");
        addPart(main, "2170");
        // a deleted row's followers move up and are numbered again
        row(main, R.id.rv_part_inquiry_list, 0).findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        // Once 3183 in row 0 is deleted, 2099 and 2170 move up and are renumbered 1 and 2.
        assertEquals("1", text(row(main, R.id.rv_part_inquiry_list, 0), R.id.tv_partSeq));
        assertEquals("2", text(row(main, R.id.rv_part_inquiry_list, 1), R.id.tv_partSeq));
        PartInquiryResultActivity result = submit(main);
        ((AddSubtractView) row(result, R.id.rv_inquiry_result_list, 0).findViewById(R.id.tv_add_sub)).getChildAt(2).performClick();
        // Only row 0's part comes back in the extras, so this tap takes row 1 (2170) out of what
        // is sent.
        row(result, R.id.rv_inquiry_result_list, 1).findViewById(R.id.check_box_select).performClick();

        pause();
        click(result, R.id.btn_create_quotation);
        Intent create = shadowOf(result).getNextStartedActivity();
        assertEquals(CreateQuotationActivity.class.getName(), create.getComponent().getClassName());
        @SuppressWarnings("unchecked")
        List<CreateQuotationLine> lines = (List<CreateQuotationLine>) create.getSerializableExtra("PART_INQUIRY_RESULTS");
        assertEquals(1, lines.size());
        // The quotation line carries the product code and the part number as separate fields, not
        // the joined text shown on screen.
        assertEquals("VP", lines.get(0).getProductCode());
        assertEquals("20998367", lines.get(0).getPartNumber());
        assertEquals(2, lines.get(0).getQuantity());
    }

    /** Types a keyword into the part search and adds the first hit to the inquiry list. */
    private static void addPart(MainActivity main, String keyword) {
        type(main, R.id.et_search, keyword);
        // Waiting until the first hit's number starts with the keyword avoids acting on the
        // previous search's list. For example, after 3183 has been added, a search for "2099"
        // would otherwise still find 3183 in row 0.
        waitUntil("the hits", () -> {
            List<?> hits = ((BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.part_list)).getAdapter()).getData();
            return !hits.isEmpty() && ((DealerPart) hits.get(0)).getPartNumber().startsWith(keyword);
        });
        row(main, R.id.part_list, 0).findViewById(R.id.tv_add).performClick();
    }

    /**
     * Submits the inquiry list and waits until the result screen it started has at least one row,
     * so callers can read row 0 at once.
     */
    private static PartInquiryResultActivity submit(MainActivity main) {
        pause();
        click(main, R.id.btn_part_inquiry);
        PartInquiryResultActivity result = next(main, PartInquiryResultActivity.class);
        waitUntil("the result", () -> ((RecyclerView) result.findViewById(R.id.rv_inquiry_result_list)).getAdapter().getItemCount() > 0);
        return result;
    }
}
