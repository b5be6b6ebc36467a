/*
 * Error codes for service requests, each carrying its string form in message.
 */
package com.evtanor.mdsonlineandroid.util;

public enum  ServiceErrorCode {
    INVALID_MILEAGE("InvalidMileage"),
    CREDIT_NOT_ENOUGH("CreditNotEnough"),
    /**
     * Several messages end with an underscore, and message holds the string with that underscore.
     */
    CUSTOMER_BLOCKED("CustomerBlocked_"),
    INVALID_VEHICLE("InvalidVehicle"),
    INVALID_PAYMENT_CODE("InvalidPaymentCode_"),
    INVALID_SERVICE_AGREEMENT_PAYMENT_CODE("InvalidServiceAgreementPaymentCode_"),
    NO_PAY_CODE_CUSTOMER("NoPayCodeCustomer_"),
    PAY_CODE_CUSTOMER_NOT_SHARE_TO_DEALER("PayCodeCustomerNotShareToDealer_"),
    PHOTO_TYPE_DIFFERENT("PhotoTypeDifferent_"),
    PHOTO_EXIST_IN_VEHICLE("PhotoExistInVehicle_"),
    CHECKLIST_EXIST("ChecklistExist");

    public String message;

    ServiceErrorCode(String msg) {
        message = msg;
    }
}
