/*
 * Names the three row kinds that uploadLogs groups into text, plain and encrypted.
 */
package com.sydatix.infinity.ble.sdk.utils;

enum LogType
{
    TEXT,
    PLAIN,
    ENCRYPTED
}
