/*
 * Error codes for orders, each carrying its string form in message, with ZERO mapped to "0".
 */
package com.evtanor.mdsonlineandroid.util;

public enum OrderErrorCode {
    ZERO("0"),
    LOCKEDCUSTOMER("LockedCustomer"),
    INSUFFICIENTCREDIT("InsufficientCredit"),
    REGISTEREDFROMUCHP("RegisteredFromUCHP"),
    CBOInCommercialPackage("CBOInCommercialPackage"),
    NOT_FOUND_DEFAULT_CUSTOMER_PAY_PAYMENT_CODE("NotFoundDefaultCustomerPayPaymentCode"),
    CUSTOMER_PAYMENT_CODE_NOT_MATCH("CustomerPaymentCodeNotMatch"),
    INACTIVE_CUSTOMER("InactiveCustomer"),
    INVALID_VEHICLE("InvalidVehicle"),
    ORDER_NOT_EXISTING("OrderNotExisting"),
    ORDER_CANNOT_MODIFIED("OrderCannotModified"),
    PART_REPLACED("PartReplaced"),
    NO_DEFAULT_PAYMENT_CODE("NoDefaultPaymentCode"),
    INVALID_SALES_PRICE("InvalidSalesPrice"),
    PERIODS_PER_HOUR_NOT_SET("PeriodsPerHourNotSet");

    /**
     * Public and not final, so any code holding a constant can reassign it.
     */
    public String message;

    OrderErrorCode(String msg) {
        message = msg;
    }
}
