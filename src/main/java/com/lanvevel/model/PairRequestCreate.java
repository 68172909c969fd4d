package com.lanvevel.model;

/**
 * Gson target for requestpartner_data in the create pair request reply. The app reads none
 * of its fields, so it has none; the server may send any JSON object (or leave the key out).
 */
public class PairRequestCreate {
}
