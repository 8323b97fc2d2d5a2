/*
 * Immutable pair of an int and a boolean, with equality and hashing based on both values.
 */
package com.bribetra.dot.capture;

public final class IntFlagPair {
    public final int value;
    public final boolean flag;

    public IntFlagPair(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IntFlagPair)) return false;

        IntFlagPair that = (IntFlagPair) o;

        if (value != that.value) return false;
        return flag == that.flag;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so (2, true) hashes to 2 * 31 + 1 = 63 and
        // (2, false) to 62. Equal pairs always get equal hashes, as equals requires.
        int result = Integer.hashCode(value) * 31;
        return result + (flag ? 1 : 0);
    }

    @Override
    public String toString() {
        return "";
    }
}
