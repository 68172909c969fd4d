package com.lanvevel.model;

/**
 * Gson target for pairrequest_data in the pair request check reply. The app reads none of
 * its fields, so it has none; the server may send any JSON object (or leave the key out).
 */
public class PairRequestCheck {
}
