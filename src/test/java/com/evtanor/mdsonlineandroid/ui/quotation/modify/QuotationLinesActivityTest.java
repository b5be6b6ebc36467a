/*
 * Robolectric tests that open a quotation from the main screen's quotation tab and drive its lines
 * screen through views, popups and dialogs. Each test starts with open(...) on a quotation number
 * and reads the screen through shown(...), whose rows are job headers followed by indented lines
 * with their amounts. Actions that reach the server are followed by waitUntil or settle before any
 * assertion on their outcome. The outcome is then checked in the rows, totals, toasts or the
 * requests the server recorded. The header helper at the end opens the header screen from a lines
 * screen and returns it once it has loaded.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.modify;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.data.model.Salesman;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.QuotationTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A quotation's lines, jobs and header; confirm and convert. */
public class QuotationLinesActivityTest extends QuotationTestBase {

    /** Q240001 as the stand-in data holds it: two jobs, five lines, 4,376.00 net. */
    private static final List<String> Q240001 = Arrays.asList(
            "Job 1 - Oil service",
            "  VP-20998367 Oil filter = 51.00",
            "  Oil change labour = 2,025.00",
            "Job 2 - Brake check",
            "  Check front brakes for noise = ",
            "  Brake test bench = 800.00",
            "  Brake drum machining = 1,500.00");

    @Test
    public void aPartLineAndATextLineAddedFromTheDrawerShowWithTheNewTotal() {
        QuotationLinesActivity lines = open(quotationTab(), "Q240001");
        assertEquals(Q240001, shown(lines));
        // The net total is the sum of the line amounts, 51.00 + 2,025.00 + 800.00 + 1,500.00 =
        // 4,376.00; the text line has no amount.
        assertEquals("Total:4,376.00", text(lines, R.id.quotation_total));

        click(lines, R.id.iv_add_line);
        // a part of the default product code, found in the drawer's part search
        assertEquals("VP Vehicle Parts", text(lines, R.id.et_product_code));
        pause();
        click(lines, R.id.tv_part);
        type(lines, R.id.et_search, "2099");
        // The search for 2099 must narrow the list to exactly one part, and the list is laid out
        // so that row 0 has a view whose add button can be pressed.
        RecyclerView parts = lines.findViewById(R.id.part_list);
        waitUntil("the part", () -> data(parts) == 1);
        layOut(parts);
        row(parts, 0).findViewById(R.id.tv_add).performClick();
        // Picking the part fills the drawer's part field with product code and part number.
        assertEquals("VP 20998367", text(lines, R.id.tv_part));
        pause();
        click(lines, R.id.btn_add_line);
        // Seven rows become eight once the part line is shown.
        waitUntil("the part line", () -> shown(lines).size() == 8);
        // then a text line on the job the drawer shows
        click(lines, R.id.rb_text_line);
        // A text line goes to the job the drawer shows, here Job 1.
        assertEquals("Job 1", text(lines, R.id.tv_job));
        type(lines, R.id.et_description, "Check wipers");
        pause();
        click(lines, R.id.btn_add_line);
        waitUntil("the text line", () -> shown(lines).size() == 9);

        // The new part line sits after Job 1's existing lines and before the text line; at 25.50
        // it is one unit of the filter that shows 51.00 for two.
        assertEquals(Arrays.asList("Job 1 - Oil service", "  VP-20998367 Oil filter = 51.00", "  Oil change labour = 2,025.00",
                "  VP-20998367 Oil filter = 25.50", "  Check wipers = "), shown(lines).subList(0, 5));
        // 4,376.00 + 25.50 = 4,401.50, since the text line adds nothing; the gross total 5,193.77
        // is 4,401.50 × 1.18.
        assertEquals("Total:4,401.50", text(lines, R.id.quotation_total));
        assertEquals("Gross total:5,193.77", text(lines, R.id.quotation_gross_total));
    }

    @Test
    public void aStraightLineWithoutHoursShowsTheMessageAndSendsNothing() {
        QuotationLinesActivity lines = open(quotationTab(), "Q240001");
        click(lines, R.id.iv_add_line);
        click(lines, R.id.rb_straight);
        type(lines, R.id.et_description, "Road test");
        // Hours is cleared so that the straight line fails the screen's check for required fields.
        type(lines, R.id.et_hours, "");
        pause();
        click(lines, R.id.btn_add_line);
        settle();

        assertEquals("Please fill in: Hours", lastToast());
        // No request path ending in /line was recorded and the rows are unchanged, so the check
        // stops the add before any call to the server.
        assertFalse(server.requests().stream().anyMatch(r -> r.endsWith("/line")));
        assertEquals(Q240001, shown(lines));
    }

    @Test
    public void aPartLineEditedToAnotherQuantityShowsItsNewTotal() {
        QuotationLinesActivity lines = open(quotationTab(), "Q240001");
        // The first job's first line is the oil filter, quantity 2 at 51.00.
        View edit = tapLine(lines, 0, 0);
        assertEquals("2", text(edit, R.id.edit_quantity));
        ((TextView) edit.findViewById(R.id.edit_quantity)).setText("3");
        edit.findViewById(R.id.save).performClick();

        // Quantity 3 at 25.50 each gives 76.50, and the total rises by 76.50 − 51.00 = 25.50 to
        // 4,401.50.
        waitUntil("the new quantity", () -> shown(lines).get(1).equals("  VP-20998367 Oil filter = 76.50"));
        assertFalse(popup().isShowing());
        assertEquals("Total:4,401.50", text(lines, R.id.quotation_total));
    }

    @Test
    public void deletingTheLastLineLeavesItsJobEmptyAndNothingToConfirm() {
        QuotationLinesActivity lines = open(quotationTab(), "Q240003");
        assertEquals(Arrays.asList("Job 1 - Gearbox noise", "  Diagnose gearbox = 3,000.00"), shown(lines));

        // Delete asks first; only the dialog's positive button removes the line.
        lineRow(lines, 0, 0).findViewById(R.id.imgBtn_quotation_lines_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The job row stays with no lines under it, so one row remains.
        waitUntil("the line gone", () -> shown(lines).size() == 1);
        assertEquals("Job 1 - Gearbox noise", shown(lines).get(0));
        assertEquals("Total:0.00", text(lines, R.id.quotation_total));
        // With no lines left, both the finalize and convert buttons are disabled.
        assertFalse(lines.findViewById(R.id.finalize).isEnabled());
        assertFalse(lines.findViewById(R.id.convert).isEnabled());
    }

    @Test
    public void aJobDescriptionIsEditedInItsPopup() {
        QuotationLinesActivity lines = open(quotationTab(), "Q240001");
        // The row asked for with -1 holds the edit icon of the second job, Brake check, as the
        // popup's text confirms.
        lineRow(lines, 1, -1).findViewById(R.id.iv_edit_job_description).performClick();
        View edit = popup().getContentView();
        assertEquals("Brake check", text(edit, R.id.et_description));
        ((TextView) edit.findViewById(R.id.et_description)).setText("Brakes and drums");
        edit.findViewById(R.id.save).performClick();

        // The row is checked only after the job's PATCH has been recorded and the main looper has
        // settled.
        waitUntil("the update", () -> server.requests().contains("PATCH /v1/quotations/3001/Jobs/53002"));
        settle();
        // Index 3 is Job 2's header row, after Job 1 and its two lines.
        assertEquals("Job 2 - Brakes and drums", shown(lines).get(3));
        assertFalse(popup().isShowing());
    }

    @Test
    public void theHeaderSavesTheReferenceAndGivesBackThePickedSalesman() {
        QuotationLinesActivity lines = open(quotationTab(), "Q240001");
        QuotationHeaderInfoActivity header = header(lines);
        assertEquals("Customer asks for brake check", text(header, R.id.et_reference));
        assertEquals("S01 Amit Kumar", text(header, R.id.tv_salesman));
        type(header, R.id.et_reference, "PO-9000");
        click(header, R.id.tv_salesman);
        // pick(1) chooses the second salesman, S02.
        pick(1);
        pause();
        click(header, R.id.btn_save);

        waitUntil("the header to close", header::isFinishing);
        Intent result = shadowOf(header).getResultIntent();
        // The header hands the picked salesman back to its caller as a serializable SALESMAN extra
        // in the result intent.
        assertEquals("S02", ((Salesman) result.getSerializableExtra("SALESMAN")).getCode());
        returnResult(header, lines);
        // the lines screen keeps that salesman and the server the reference
        QuotationHeaderInfoActivity again = header(lines);
        assertEquals("PO-9000", text(again, R.id.et_reference));
        assertEquals("S02 Priya Singh", text(again, R.id.tv_salesman));
        // The reservation switch, never touched here, is still off after the save.
        assertFalse(((CompoundButton) again.findViewById(R.id.sw_reservation)).isChecked());
    }

    @Test
    public void confirmingWithThePickedSalesmanMakesTheQuotationConfirmed() {
        MainActivity main = quotationTab();
        QuotationLinesActivity lines = open(main, "Q240003");
        pause();
        // option 2030 is on and the quotation has no salesman: the popup asks for one
        click(lines, R.id.finalize);
        View confirm = popup().getContentView();
        // The vehicle row is hidden, so confirming asks for no mileage.
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_vehicle).getVisibility());
        confirm.findViewById(R.id.pop_sales_man).performClick();
        pick(1);
        assertEquals("S02 Priya Singh", text(confirm, R.id.pop_sales_man));
        // The popup's own convert button sends the confirmation; finalize only opened the popup.
        confirm.findViewById(R.id.convert).performClick();

        waitUntil("the confirmation", lines::isFinishing);
        assertEquals("The quotation has been confirmed.", lastToast());
        backToMain(lines, main, "ActiveQuotationList");
        waitUntil("the list again", () -> "Confirmed".equals(status(main, "Q240003")));
        QuotationLinesActivity confirmed = open(main, "Q240003");
        // A confirmed quotation no longer offers finalize, and its header keeps the salesman
        // picked in the popup.
        assertEquals(View.GONE, confirmed.findViewById(R.id.finalize).getVisibility());
        assertEquals("S02 Priya Singh", text(header(confirmed), R.id.tv_salesman));
    }

    @Test
    public void convertingGivesAnOrderNumberAndMovesTheQuotationToTheHistory() {
        MainActivity main = quotationTab();
        QuotationLinesActivity lines = open(main, "Q240001");
        pause();
        // with a vehicle and a salesman the popup asks for the mileage only
        click(lines, R.id.convert);
        View convert = popup().getContentView();
        // Q240001 already has a salesman, so the salesman field is hidden and only the mileage
        // field, pop_vehicle, is filled.
        assertEquals(View.GONE, convert.findViewById(R.id.pop_sales_man).getVisibility());
        ((TextView) convert.findViewById(R.id.pop_vehicle)).setText("123456");
        convert.findViewById(R.id.convert).performClick();

        waitUntil("the order", () -> "The quotation has been converted to order 700200.".equals(lastToast()));
        View navigation = popup().getContentView();
        // After converting, a navigation popup offers further screens, the check list among them;
        // picking the active list closes the lines screen.
        assertEquals(View.VISIBLE, navigation.findViewById(R.id.ll_check_list).getVisibility());
        navigation.findViewById(R.id.ll_active_quotation_list).performClick();
        assertTrue(lines.isFinishing());
        // The converted quotation is looked for under HistoryQuotationList, not the active list.
        backToMain(lines, main, "HistoryQuotationList");
        // the history shows quotations closed from today on
        search(main);
        waitUntil("the history", () -> numbers(main).equals(Arrays.asList("Q240001")));
        assertEquals("Closed", status(main, "Q240001"));
    }

    @Test
    public void aConvertTheServerRefusesShowsItsReason() {
        QuotationLinesActivity lines = open(quotationTab(), "Q240003");
        pause();
        // no salesman yet: the popup asks for the mileage and a salesman
        click(lines, R.id.convert);
        View convert = popup().getContentView();
        ((TextView) convert.findViewById(R.id.pop_vehicle)).setText("80000");
        convert.findViewById(R.id.pop_sales_man).performClick();
        // pick(0) chooses the first salesman, S01.
        pick(0);
        assertEquals("S01 Amit Kumar", text(convert, R.id.pop_sales_man));
        convert.findViewById(R.id.convert).performClick();

        waitUntil("the refusal", () -> "The customer is locked.".equals(lastToast()));
        assertFalse(lines.isFinishing());
        // The convert request was recorded, so the refusal came from the server's answer, not from
        // a check on the screen.
        assertTrue(server.requests().contains("POST /v1/Quotation/Convert"));
    }

    /**
     * Opens the header screen through the get_into view and returns it once its customer id is
     * shown, so callers can read the loaded reference and salesman at once.
     */
    private static QuotationHeaderInfoActivity header(QuotationLinesActivity lines) {
        pause();
        click(lines, R.id.get_into);
        QuotationHeaderInfoActivity header = next(lines, QuotationHeaderInfoActivity.class);
        waitUntil("the header", () -> text(header, R.id.tv_customer_id).length() > 0);
        return header;
    }
}
