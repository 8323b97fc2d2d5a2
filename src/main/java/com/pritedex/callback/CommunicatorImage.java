/*
 * Callback contract that hands an image to the class that implements it as a raw byte array.
 */
package com.pritedex.callback;

public interface CommunicatorImage {
    void setActionImage(byte[] imageByteArray);
}
