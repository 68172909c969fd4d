// Part of the backend stand-in (stubs/backend), which replaces the app's PHP backend that can't be had here.
package com.lanvevel.backend;

/**
 * Billing stand-in for the backend stand-in: answers whether a receipt code is a paid purchase of
 * a challenge. The backend asks BackendServer.purchaseVerifier, whose default always answers
 * false (unpaid); only test code may put another answer there.
 */
public interface PurchaseVerifier {
    boolean isPaid(String userId, String challengeId, String receiptCode);
}
