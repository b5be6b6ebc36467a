/*
 * Exercises the quotation tab through the helpers of QuotationTestBase. The tests cover the list
 * and its search, and a quotation created across the create, customer search and vehicle search
 * screens, whose picks come back to the create screen through returnResult. They also follow the
 * new quotation's lines and header screens and the return to the main screen through comeBack, and
 * check the guards on short searches, the anonymous customer and an inactive customer. Each test
 * starts from quotationTab, which signs in and waits for the first list.
 */
package com.evtanor.mdsonlineandroid.ui.quotation.main;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.evtanor.mdsonlineandroid.R;
import com.evtanor.mdsonlineandroid.ui.customer.CustomerSearchActivity;
import com.evtanor.mdsonlineandroid.ui.main.MainActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.QuotationTestBase;
import com.evtanor.mdsonlineandroid.ui.quotation.create.CreateQuotationActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationHeaderInfoActivity;
import com.evtanor.mdsonlineandroid.ui.quotation.modify.QuotationLinesActivity;
import com.evtanor.mdsonlineandroid.ui.vehicle.VehicleSearchActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The quotation list and its search, a new quotation (and its first line), the customer and vehicle searches. */
public class QuotationFragmentTest extends QuotationTestBase {

    @Test
    public void aSearchByRegistrationListsTheMatchingQuotations() {
        MainActivity main = quotationTab();
        // The first list holds the three known quotations, newest number first.
        assertEquals(Arrays.asList("Q240003", "Q240002", "Q240001"), numbers(main));

        type(main, R.id.et_reg_number, "MH14CD");
        search(main);

        // The search answer arrives asynchronously, so the test waits for the list to narrow to
        // the single match before reading the total and the status.
        waitUntil("the one match", () -> numbers(main).equals(Collections.singletonList("Q240003")));
        assertEquals("Total: 1", text(main, R.id.tv_total));
        assertEquals("Open", status(main, "Q240003"));
        // a customer name with a space reaches the server as typed
        type(main, R.id.et_reg_number, "");
        type(main, R.id.et_customer_name, "Sharma Logistics");
        search(main);
        waitUntil("the customer's quotations", () -> numbers(main).equals(Arrays.asList("Q240002", "Q240001")));
    }

    @Test
    public void aQuotationCreatedForASearchedCustomerAndVehicleOpensItsLinesAndIsThenListed() {
        MainActivity main = quotationTab();
        // createScreen also pauses and stops the main screen, as the host does, so the main screen
        // can be resumed later through comeBack.
        CreateQuotationActivity create = createScreen(main);
        pickCustomer(create, "Sharma");
        assertEquals("C1001 Sharma Logistics", text(create, R.id.tv_paying_customer));
        pause();
        click(create, R.id.ll_search_vehicle);
        // The vehicle search opens after a customer is picked, and the wait for exactly two
        // vehicles expects it to list only that customer's vehicles.
        VehicleSearchActivity vehicles = next(create, VehicleSearchActivity.class);
        RecyclerView vehicleList = vehicles.findViewById(R.id.result_list);
        waitUntil("the customer's vehicles", () -> data(vehicleList) == 2);
        layOut(vehicleList);
        row(vehicleList, 0).performClick();
        returnResult(vehicles, create);
        // The vehicle field shows the registration, a slash, and the second value of the picked
        // row.
        assertEquals("MH12AB1234 / FH-123456", text(create, R.id.tv_vehicle_reg_no));
        // a vehicle makes it a work quotation, which asks for the service type
        pause();
        click(create, R.id.ll_sales_type);
        pick(0);
        pause();
        click(create, R.id.ll_service_type);
        pick(0);
        // the reserve radio, not the order type, decides: yes, then no again
        click(create, R.id.rb_reserve_part_yes);
        click(create, R.id.rb_reserve_part_no);
        // The note typed here is checked again later as the reference on the header screen, which
        // proves the server stored it.
        type(create, R.id.editNotes, "Brakes squeal");
        pause();
        click(create, R.id.btn_create_quotation);

        // The create screen closes only after the server answers, and the toast names the new
        // quotation's number.
        waitUntil("the create screen to close", create::isFinishing);
        assertEquals("Quotation Q240500 has been created.", lastToast());
        QuotationLinesActivity lines = next(create, QuotationLinesActivity.class);
        waitUntil("the new quotation", () -> lineList(lines).getExpandableListAdapter() != null);
        assertEquals("Quotation - Q240500", lines.getSupportActionBar().getTitle());
        assertEquals("C1001", text(lines, R.id.quotation_custid));
        assertEquals("MH12AB1234", text(lines, R.id.quotation_regNumber));
        // A new quotation has no lines yet, and finalize stays disabled until it has one.
        assertTrue(shown(lines).isEmpty());
        assertFalse(lines.findViewById(R.id.finalize).isEnabled());
        // its first line opens a new job
        assertEquals("New Job", text(lines, R.id.tv_job));
        click(lines, R.id.iv_add_line);
        click(lines, R.id.rb_text_line);
        type(lines, R.id.et_description, "Inspect trailer coupling");
        pause();
        click(lines, R.id.btn_add_line);
        // Two entries mean the job header plus its one line.
        waitUntil("the first line", () -> shown(lines).size() == 2);
        // A text line shows an empty total, so its entry ends right after the equals sign.
        assertEquals(Arrays.asList("Job 1", "  Inspect trailer coupling = "), shown(lines));
        assertEquals("Job 1", text(lines, R.id.tv_job));
        assertTrue(lines.findViewById(R.id.finalize).isEnabled());
        // what the server stored, through the header screen
        pause();
        click(lines, R.id.get_into);
        QuotationHeaderInfoActivity header = next(lines, QuotationHeaderInfoActivity.class);
        waitUntil("the header", () -> text(header, R.id.et_reference).equals("Brakes squeal"));
        // The reservation switch is off because the last radio tapped before creating was "no".
        assertFalse(((CompoundButton) header.findViewById(R.id.sw_reservation)).isChecked());

        header.finish();
        lines.finish();
        // comeBack destroys the finished screens and restarts and resumes the main screen, after
        // which its list grows to four with the new quotation first.
        comeBack(main);
        waitUntil("the new quotation in the list", () -> numbers(main).size() == 4);
        assertEquals("Q240500", numbers(main).get(0));
    }

    @Test
    public void listedRowsStayPickableWhileANewSearchIsPendingOrRefused() {
        MainActivity main = quotationTab();
        RecyclerView list = main.findViewById(R.id.quotation_list);
        layOut(list);
        pause();
        // the search is sent and its answer not yet handled
        main.findViewById(R.id.iv_search).performClick();
        // The row is tapped right after the search tap, without waiting for its answer, and the
        // lines screen still starts.
        row(list, 0).performClick();
        assertEquals(QuotationLinesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        CustomerSearchActivity customers = customerSearch(createScreen(main));
        type(customers, R.id.search_input, "Sharma");
        pause();
        click(customers, R.id.iv_search);
        RecyclerView customerList = customers.findViewById(R.id.customer_list);
        waitUntil("the customers", () -> data(customerList) > 0);
        // "Sha" has fewer than 4 characters, so this second search is refused. The rows from the
        // first search stay on screen, and row 0 still picks customer C1001.
        type(customers, R.id.search_input, "Sha");
        pause();
        click(customers, R.id.iv_search);
        layOut(customerList);
        row(customerList, 0).performClick();
        assertEquals("C1001", shadowOf(customers).getResultIntent().getStringExtra("CUSTOMER_ID"));
    }

    @Test
    public void aCustomerSearchWithFewerThan4CharactersSendsNothing() {
        CustomerSearchActivity customers = customerSearch(createScreen(quotationTab()));
        type(customers, R.id.search_input, "Sha");
        pause();
        click(customers, R.id.iv_search);
        // settle lets anything triggered by the tap finish, so that the absence of a customer
        // request is real and not just early.
        settle();

        assertEquals("Please enter at least 4 characters.", lastToast());
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("/v1/Customers")));
    }

    @Test
    public void aVehicleFoundByKeywordBringsItsOwnerAsTheCustomer() {
        CreateQuotationActivity create = createScreen(quotationTab());
        pause();
        click(create, R.id.ll_search_vehicle);
        VehicleSearchActivity vehicles = next(create, VehicleSearchActivity.class);
        // The vehicle is searched by keyword before any customer is picked.
        type(vehicles, R.id.search_input, "MH14CD");
        pause();
        click(vehicles, R.id.iv_search);
        RecyclerView vehicleList = vehicles.findViewById(R.id.result_list);
        waitUntil("the vehicle", () -> data(vehicleList) == 1);
        layOut(vehicleList);
        row(vehicleList, 0).performClick();
        returnResult(vehicles, create);

        assertEquals("MH14CD5678 / FM-234567", text(create, R.id.tv_vehicle_reg_no));
        // The picked vehicle's owner, C1004, fills the paying customer even though no customer was
        // chosen.
        assertEquals("C1004 Rao Construction", text(create, R.id.tv_paying_customer));
    }

    @Test
    public void theAnonymousCustomerCannotBeQuotedWhileOption2026IsOff() {
        CreateQuotationActivity create = createScreen(quotationTab());
        pickCustomer(create, "Cash Customer");

        // Picking the anonymous cash customer shows the general customer message and disables the
        // create button, so no request can be made.
        assertEquals("General customer: parts cannot be reserved for this customer.", text(create, R.id.tv_general_customer_msg));
        assertFalse(create.findViewById(R.id.btn_create_quotation).isEnabled());
    }

    @Test
    public void anInactiveCustomerIsRefusedWithTheServersReason() {
        CreateQuotationActivity create = createScreen(quotationTab());
        pickCustomer(create, "Gupta");
        pause();
        click(create, R.id.ll_sales_type);
        pick(0);
        pause();
        click(create, R.id.btn_create_quotation);

        // The refusal toast carries the server's reason word for word, and the create screen stays
        // open instead of finishing.
        waitUntil("the refusal", () -> "The customer is inactive.".equals(lastToast()));
        assertFalse(create.isFinishing());
    }
}
