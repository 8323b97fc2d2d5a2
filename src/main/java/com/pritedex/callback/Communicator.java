/*
 * Callback contract that passes a string key and an int code to the class that implements it.
 */
package com.pritedex.callback;

public interface Communicator {
    void setAction(String key, int Code);
}
