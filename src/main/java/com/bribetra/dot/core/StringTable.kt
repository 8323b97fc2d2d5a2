/*
 * Supplies fixed text values through getters that rebuild each string when it is read instead of
 * storing it. Each textN getter parses two decimal literals per byte with Integer.parseInt and
 * adds them as Int. It narrows each sum with toByte and packs the bytes into a ByteArray in the
 * order the lines appear. It then decodes that array as UTF-8 with decodeToString. No textN
 * property has a backing field, so the object holds no state, and every read allocates a new array
 * and a new String.
 */
package com.bribetra.dot.core

/**
 * Strings assembled at runtime from summed byte values and decoded as UTF-8.
 */
object StringTable {
    /**
     * The digest of the face models' checksum resources, which are named `_sha1`.
     */
    val digestAlgorithm: String
        get() = "SHA-1"

    /**
     * Built from 3 bytes, so each read runs six Integer.parseInt calls and three Int additions
     * before decoding. Only the sum of each pair matters. The two literals are added as Int first,
     * and the total is then narrowed by toByte. A pair written as 240 and -120 therefore yields
     * the same byte as one written as 0 and 120.
     */
    val text1: String
        get() =
            byteArrayOf(
                (Integer.parseInt("153") + Integer.parseInt("-88")).toByte(),
                (Integer.parseInt("-11") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("199") + Integer.parseInt("-116")).toByte()
            ).decodeToString()

    /**
     * Built from 20 byte entries, which means 40 parse calls per read. The result is rebuilt on
     * every access and is never cached, so a caller that needs it inside a loop can read it once
     * into a local val. Two reads return equal strings that are separate instances. Compare them
     * with ==, because === would report them as different.
     */
    val text2: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-17") + Integer.parseInt("82")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("-36") + Integer.parseInt("119")).toByte(),
                (Integer.parseInt("-17") + Integer.parseInt("64")).toByte(),
                (Integer.parseInt("120") + Integer.parseInt("-53")).toByte(),
                (Integer.parseInt("122") + Integer.parseInt("-56")).toByte(),
                (Integer.parseInt("-35") + Integer.parseInt("102")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("25") + Integer.parseInt("55")).toByte(),
                (Integer.parseInt("46") + Integer.parseInt("29")).toByte(),
                (Integer.parseInt("98") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("-25") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("24") + Integer.parseInt("29")).toByte(),
                (Integer.parseInt("-6") + Integer.parseInt("86")).toByte(),
                (Integer.parseInt("185") + Integer.parseInt("-120")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("28")).toByte(),
                (Integer.parseInt("118") + Integer.parseInt("-45")).toByte(),
                (Integer.parseInt("-49") + Integer.parseInt("127")).toByte(),
                (Integer.parseInt("191") + Integer.parseInt("-120")).toByte()
            ).decodeToString()

    /**
     * Three bytes. The decoded String's length counts UTF-16 units, so it equals 3 only when every
     * byte is below 128 and forms a character on its own. A sum from 128 to 255 narrows to a
     * negative Byte, and that byte starts or continues a multibyte UTF-8 sequence instead of
     * standing alone.
     */
    val text3: String
        get() =
            byteArrayOf(
                (Integer.parseInt("167") + Integer.parseInt("-85")).toByte(),
                (Integer.parseInt("19") + Integer.parseInt("64")).toByte(),
                (Integer.parseInt("112") + Integer.parseInt("-47")).toByte()
            ).decodeToString()

    /**
     * With 37 entries this is the longest list in the object, and it needs 74 parseInt calls per
     * read. Entry order is byte order in the array, and decodeToString reads the array from front
     * to back. Swapping two lines therefore swaps the matching bytes in the output. If those bytes
     * belong to one multibyte character, the swap produces malformed input, which is replaced
     * rather than rejected.
     */
    val text4: String
        get() =
            byteArrayOf(
                (Integer.parseInt("0") + Integer.parseInt("82")).toByte(),
                (Integer.parseInt("43") + Integer.parseInt("40")).toByte(),
                (Integer.parseInt("0") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("-45") + Integer.parseInt("92")).toByte(),
                (Integer.parseInt("197") + Integer.parseInt("-128")).toByte(),
                (Integer.parseInt("63") + Integer.parseInt("4")).toByte(),
                (Integer.parseInt("-39") + Integer.parseInt("105")).toByte(),
                (Integer.parseInt("109") + Integer.parseInt("-62")).toByte(),
                (Integer.parseInt("190") + Integer.parseInt("-111")).toByte(),
                (Integer.parseInt("135") + Integer.parseInt("-70")).toByte(),
                (Integer.parseInt("28") + Integer.parseInt("41")).toByte(),
                (Integer.parseInt("174") + Integer.parseInt("-94")).toByte(),
                (Integer.parseInt("2") + Integer.parseInt("117")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("8")).toByte(),
                (Integer.parseInt("199") + Integer.parseInt("-83")).toByte(),
                (Integer.parseInt("139") + Integer.parseInt("-35")).toByte(),
                (Integer.parseInt("109") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("-9") + Integer.parseInt("74")).toByte(),
                (Integer.parseInt("123") + Integer.parseInt("-78")).toByte(),
                (Integer.parseInt("-43") + Integer.parseInt("93")).toByte(),
                (Integer.parseInt("105") + Integer.parseInt("-52")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("-42")).toByte(),
                (Integer.parseInt("48") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("27") + Integer.parseInt("83")).toByte(),
                (Integer.parseInt("60") + Integer.parseInt("40")).toByte(),
                (Integer.parseInt("-29") + Integer.parseInt("106")).toByte(),
                (Integer.parseInt("112") + Integer.parseInt("-41")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("-13")).toByte(),
                (Integer.parseInt("28") + Integer.parseInt("21")).toByte(),
                (Integer.parseInt("22") + Integer.parseInt("58")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("17")).toByte(),
                (Integer.parseInt("27") + Integer.parseInt("73")).toByte(),
                (Integer.parseInt("147") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("103") + Integer.parseInt("2")).toByte(),
                (Integer.parseInt("136") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("97")).toByte()
            ).decodeToString()

    /**
     * Five bytes. Each operand string is parsed as base 10 and may carry a leading minus sign. A
     * literal that contains a space, a decimal point or letters makes parseInt throw
     * NumberFormatException. Nothing in the getter catches that exception, so it propagates to
     * whoever read the property.
     */
    val text5: String
        get() =
            byteArrayOf(
                (Integer.parseInt("89") + Integer.parseInt("13")).toByte(),
                (Integer.parseInt("108") + Integer.parseInt("-3")).toByte(),
                (Integer.parseInt("219") + Integer.parseInt("-111")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-108")).toByte(),
                (Integer.parseInt("196") + Integer.parseInt("-81")).toByte()
            ).decodeToString()

    /**
     * Three bytes. The getter has no backing field and touches no mutable state. Concurrent
     * readers on different threads each build their own array and String, so no reader can see
     * another's partly built result.
     */
    val text6: String
        get() =
            byteArrayOf(
                (Integer.parseInt("72") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("70") + Integer.parseInt("-2")).toByte(),
                (Integer.parseInt("55") + Integer.parseInt("-2")).toByte()
            ).decodeToString()

    /**
     * Five bytes. toByte keeps only the low eight bits of the Int sum, so totals outside -128..127
     * wrap around. A total of 300 becomes 44 (300 - 256), and -130 becomes 126. Every operand in
     * the object has at most three digits, so the Int addition itself cannot overflow.
     */
    val text7: String
        get() =
            byteArrayOf(
                (Integer.parseInt("146") + Integer.parseInt("-63")).toByte(),
                (Integer.parseInt("114") + Integer.parseInt("-42")).toByte(),
                (Integer.parseInt("142") + Integer.parseInt("-77")).toByte(),
                (Integer.parseInt("168") + Integer.parseInt("-123")).toByte(),
                (Integer.parseInt("-36") + Integer.parseInt("85")).toByte()
            ).decodeToString()

    /**
     * Eight bytes, sixteen parses. Malformed UTF-8 does not throw here. decodeToString with its
     * default arguments puts the replacement character U+FFFD in place of each bad sequence. A
     * wrong sum in one entry therefore shows up as an altered character in the text, not as an
     * exception.
     */
    val text8: String
        get() =
            byteArrayOf(
                (Integer.parseInt("0") + Integer.parseInt("99")).toByte(),
                (Integer.parseInt("130") + Integer.parseInt("-19")).toByte(),
                (Integer.parseInt("115") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("36")).toByte(),
                (Integer.parseInt("169") + Integer.parseInt("-55")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("164") + Integer.parseInt("-65")).toByte(),
                (Integer.parseInt("189") + Integer.parseInt("-73")).toByte()
            ).decodeToString()

    /**
     * Eighteen entries. Changing one pair alters exactly one byte, the one at that position. If
     * the byte is in the ASCII range, only one character changes. If the byte sits inside a
     * multibyte sequence, the whole character it belongs to can change, or it can decode as
     * U+FFFD.
     */
    val text9: String
        get() =
            byteArrayOf(
                (Integer.parseInt("96") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("59") + Integer.parseInt("52")).toByte(),
                (Integer.parseInt("42") + Integer.parseInt("68")).toByte(),
                (Integer.parseInt("73") + Integer.parseInt("43")).toByte(),
                (Integer.parseInt("93") + Integer.parseInt("21")).toByte(),
                (Integer.parseInt("-30") + Integer.parseInt("127")).toByte(),
                (Integer.parseInt("-24") + Integer.parseInt("123")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("83")).toByte(),
                (Integer.parseInt("62") + Integer.parseInt("33")).toByte(),
                (Integer.parseInt("138") + Integer.parseInt("-23")).toByte(),
                (Integer.parseInt("191") + Integer.parseInt("-86")).toByte(),
                (Integer.parseInt("142") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("134") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("111") + Integer.parseInt("-14")).toByte(),
                (Integer.parseInt("121") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("178") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("205") + Integer.parseInt("-91")).toByte(),
                (Integer.parseInt("171") + Integer.parseInt("-70")).toByte()
            ).decodeToString()

    /**
     * Ten bytes. The property is a val with a custom getter, so it cannot be reassigned, yet it is
     * evaluated afresh on every access. Code that keeps the returned reference holds a String that
     * cannot change. Later reads of the property do not affect it.
     */
    val text10: String
        get() =
            byteArrayOf(
                (Integer.parseInt("227") + Integer.parseInt("-126")).toByte(),
                (Integer.parseInt("73") + Integer.parseInt("47")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("35")).toByte(),
                (Integer.parseInt("163") + Integer.parseInt("-58")).toByte(),
                (Integer.parseInt("230") + Integer.parseInt("-116")).toByte(),
                (Integer.parseInt("5") + Integer.parseInt("92")).toByte(),
                (Integer.parseInt("166") + Integer.parseInt("-50")).toByte(),
                (Integer.parseInt("57") + Integer.parseInt("48")).toByte(),
                (Integer.parseInt("199") + Integer.parseInt("-88")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("45")).toByte()
            ).decodeToString()

    /**
     * Three bytes. byteArrayOf takes Byte varargs, which is why every sum must pass through
     * toByte. If the conversion were left off any entry, the code would not compile, because an
     * Int is not accepted where a Byte is expected.
     */
    val text11: String
        get() =
            byteArrayOf(
                (Integer.parseInt("134") + Integer.parseInt("-34")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-78")).toByte(),
                (Integer.parseInt("12") + Integer.parseInt("109")).toByte()
            ).decodeToString()

    /**
     * Five bytes, ten parseInt calls. Both operands of each pair come from string literals that
     * are parsed at run time. The byte value exists only after the two parses and the addition are
     * done, so searching the source for the resulting number will not find it.
     */
    val text12: String
        get() =
            byteArrayOf(
                (Integer.parseInt("188") + Integer.parseInt("-79")).toByte(),
                (Integer.parseInt("-3") + Integer.parseInt("114")).toByte(),
                (Integer.parseInt("150") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("21") + Integer.parseInt("95")).toByte(),
                (Integer.parseInt("9") + Integer.parseInt("95")).toByte()
            ).decodeToString()

    /**
     * Four bytes. Either operand in a pair can be the negative one. parseInt handles the minus
     * sign, and the addition is plain Int arithmetic. For example, -20 plus 90 gives 70, and
     * narrowing is applied only after that.
     */
    val text13: String
        get() =
            byteArrayOf(
                (Integer.parseInt("26") + Integer.parseInt("95")).toByte(),
                (Integer.parseInt("-3") + Integer.parseInt("104")).toByte(),
                (Integer.parseInt("-11") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("123") + Integer.parseInt("-9")).toByte()
            ).decodeToString()

    /**
     * Five entries. Each getter builds its own array with byteArrayOf, so no array is shared
     * between reads or between properties. Nothing a caller does with the returned String can
     * change what later reads produce.
     */
    val text14: String
        get() =
            byteArrayOf(
                (Integer.parseInt("5") + Integer.parseInt("99")).toByte(),
                (Integer.parseInt("126") + Integer.parseInt("-7")).toByte(),
                (Integer.parseInt("-19") + Integer.parseInt("124")).toByte(),
                (Integer.parseInt("82") + Integer.parseInt("18")).toByte(),
                (Integer.parseInt("129") + Integer.parseInt("-14")).toByte()
            ).decodeToString()

    /**
     * Three bytes, the fewest any getter in the object uses. text1, text3, text6, text11 and
     * text15 also have three, and so does text26. Even a list this short costs an array
     * allocation, six parses and one decode on every read.
     */
    val text15: String
        get() =
            byteArrayOf(
                (Integer.parseInt("64") + Integer.parseInt("18")).toByte(),
                (Integer.parseInt("18") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("-18")).toByte()
            ).decodeToString()

    /**
     * Eleven bytes. The element expressions are evaluated strictly from left to right while the
     * arguments to byteArrayOf are gathered. If the literal at some position fails to parse, the
     * exception is thrown before any later entry is computed, and no String is produced.
     */
    val text16: String
        get() =
            byteArrayOf(
                (Integer.parseInt("181") + Integer.parseInt("-103")).toByte(),
                (Integer.parseInt("30") + Integer.parseInt("81")).toByte(),
                (Integer.parseInt("72") + Integer.parseInt("38")).toByte(),
                (Integer.parseInt("59") + Integer.parseInt("42")).toByte(),
                (Integer.parseInt("146") + Integer.parseInt("-59")).toByte(),
                (Integer.parseInt("216") + Integer.parseInt("-111")).toByte(),
                (Integer.parseInt("197") + Integer.parseInt("-81")).toByte(),
                (Integer.parseInt("192") + Integer.parseInt("-88")).toByte(),
                (Integer.parseInt("151") + Integer.parseInt("-69")).toByte(),
                (Integer.parseInt("-41") + Integer.parseInt("124")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("25")).toByte()
            ).decodeToString()

    /**
     * Seven entries. The value depends only on literals, so it is identical on every call. A test
     * that pins the expected text for this getter keeps passing until one of its fourteen literals
     * changes.
     */
    val text17: String
        get() =
            byteArrayOf(
                (Integer.parseInt("112") + Integer.parseInt("-15")).toByte(),
                (Integer.parseInt("-3") + Integer.parseInt("115")).toByte(),
                (Integer.parseInt("53") + Integer.parseInt("59")).toByte(),
                (Integer.parseInt("46") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("-9")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("95") + Integer.parseInt("26")).toByte()
            ).decodeToString()

    /**
     * Nine bytes. To change the text, compute the UTF-8 bytes of the new value, split each byte
     * into two addends, and write one line per byte. A character outside ASCII needs two to four
     * lines, so the String will then be shorter than the number of lines.
     */
    val text18: String
        get() =
            byteArrayOf(
                (Integer.parseInt("91") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("123") + Integer.parseInt("-22")).toByte(),
                (Integer.parseInt("162") + Integer.parseInt("-44")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("0") + Integer.parseInt("99")).toByte(),
                (Integer.parseInt("23") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("124") + Integer.parseInt("-29")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("54") + Integer.parseInt("46")).toByte()
            ).decodeToString()

    /**
     * Six bytes, twelve parses. Any split of a byte value into two addends works, including splits
     * where one operand is above 127, because narrowing happens after the addition. For example,
     * 180 plus -60 gives 120, which is a valid byte.
     */
    val text19: String
        get() =
            byteArrayOf(
                (Integer.parseInt("86") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("28") + Integer.parseInt("90")).toByte(),
                (Integer.parseInt("218") + Integer.parseInt("-117")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-63")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("36")).toByte(),
                (Integer.parseInt("133") + Integer.parseInt("-18")).toByte()
            ).decodeToString()

    /**
     * Six bytes, the same count as text19. If two getters had identical entry lists, they would
     * return equal Strings. Those Strings would still be separate objects, because decodeToString
     * builds a new instance on every call.
     */
    val text20: String
        get() =
            byteArrayOf(
                (Integer.parseInt("158") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("177") + Integer.parseInt("-78")).toByte(),
                (Integer.parseInt("110") + Integer.parseInt("-11")).toByte(),
                (Integer.parseInt("78") + Integer.parseInt("23")).toByte(),
                (Integer.parseInt("118") + Integer.parseInt("-6")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("30")).toByte()
            ).decodeToString()

    /**
     * Sixteen entries, 32 parseInt calls. A pair that summed to 0 would put a NUL character inside
     * the String rather than ending it. Kotlin Strings store an explicit length and do not stop at
     * a zero byte.
     */
    val text21: String
        get() =
            byteArrayOf(
                (Integer.parseInt("179") + Integer.parseInt("-82")).toByte(),
                (Integer.parseInt("198") + Integer.parseInt("-86")).toByte(),
                (Integer.parseInt("228") + Integer.parseInt("-116")).toByte(),
                (Integer.parseInt("35") + Integer.parseInt("73")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-44")).toByte(),
                (Integer.parseInt("127") + Integer.parseInt("-28")).toByte(),
                (Integer.parseInt("123") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("89") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("179") + Integer.parseInt("-74")).toByte(),
                (Integer.parseInt("62") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("16") + Integer.parseInt("94")).toByte(),
                (Integer.parseInt("30") + Integer.parseInt("17")).toByte(),
                (Integer.parseInt("10") + Integer.parseInt("96")).toByte(),
                (Integer.parseInt("231") + Integer.parseInt("-116")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-64")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("78")).toByte()
            ).decodeToString()

    /**
     * Sixteen bytes, the same count as text21. Equal length says nothing about equal content.
     * Whether the two getters agree depends on each individual sum, and can be settled only by
     * comparing them position by position.
     */
    val text22: String
        get() =
            byteArrayOf(
                (Integer.parseInt("133") + Integer.parseInt("-56")).toByte(),
                (Integer.parseInt("7") + Integer.parseInt("94")).toByte(),
                (Integer.parseInt("17") + Integer.parseInt("99")).toByte(),
                (Integer.parseInt("225") + Integer.parseInt("-128")).toByte(),
                (Integer.parseInt("49") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("135") + Integer.parseInt("-38")).toByte(),
                (Integer.parseInt("2") + Integer.parseInt("114")).toByte(),
                (Integer.parseInt("14") + Integer.parseInt("83")).toByte(),
                (Integer.parseInt("-22") + Integer.parseInt("104")).toByte(),
                (Integer.parseInt("55") + Integer.parseInt("46")).toByte(),
                (Integer.parseInt("-7") + Integer.parseInt("106")).toByte(),
                (Integer.parseInt("191") + Integer.parseInt("-80")).toByte(),
                (Integer.parseInt("99") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("210") + Integer.parseInt("-110")).toByte(),
                (Integer.parseInt("26") + Integer.parseInt("75")).toByte(),
                (Integer.parseInt("54") + Integer.parseInt("60")).toByte()
            ).decodeToString()

    /**
     * Eight bytes. Kotlin's Byte is signed, so a sum from 128 to 255 is stored as that value minus
     * 256. For example, 200 is stored as -56. decodeToString reads the stored bit pattern, not the
     * signed number, so that byte counts as 0xC8 for UTF-8 purposes.
     */
    val text23: String
        get() =
            byteArrayOf(
                (Integer.parseInt("52") + Integer.parseInt("45")).toByte(),
                (Integer.parseInt("92") + Integer.parseInt("18")).toByte(),
                (Integer.parseInt("56") + Integer.parseInt("44")).toByte(),
                (Integer.parseInt("13") + Integer.parseInt("101")).toByte(),
                (Integer.parseInt("131") + Integer.parseInt("-20")).toByte(),
                (Integer.parseInt("157") + Integer.parseInt("-52")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("96")).toByte(),
                (Integer.parseInt("84") + Integer.parseInt("-38")).toByte()
            ).decodeToString()

    /**
     * Four bytes. The getter takes no input from callers. The only source of an exception shown in
     * it is a literal that parseInt cannot read.
     */
    val text24: String
        get() =
            byteArrayOf(
                (Integer.parseInt("110") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("120") + Integer.parseInt("-38")).toByte(),
                (Integer.parseInt("190") + Integer.parseInt("-105")).toByte(),
                (Integer.parseInt("-55") + Integer.parseInt("124")).toByte()
            ).decodeToString()

    /**
     * Five entries. Each read allocates a five-element ByteArray and a String. The values from
     * parseInt are primitive ints and are not boxed here, because each sum goes straight into
     * toByte.
     */
    val text25: String
        get() =
            byteArrayOf(
                (Integer.parseInt("101") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("-12")).toByte(),
                (Integer.parseInt("125") + Integer.parseInt("-49")).toByte(),
                (Integer.parseInt("-30") + Integer.parseInt("113")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-124")).toByte()
            ).decodeToString()

    /**
     * Three bytes. Adding a line after the last entry appends a byte to the end of the text
     * without touching earlier bytes. Inserting a line in the middle shifts every later byte one
     * position to the right.
     */
    val text26: String
        get() =
            byteArrayOf(
                (Integer.parseInt("108") + Integer.parseInt("-42")).toByte(),
                (Integer.parseInt("121") + Integer.parseInt("-56")).toByte(),
                (Integer.parseInt("-34") + Integer.parseInt("101")).toByte()
            ).decodeToString()

    /**
     * Four bytes. In Kotlin, reading a property looks the same as reading a field, so a call site
     * may not show that text27 does work on every read. The value is computed each time, even
     * though no parentheses appear where it is used.
     */
    val text27: String
        get() =
            byteArrayOf(
                (Integer.parseInt("141") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("166") + Integer.parseInt("-101")).toByte(),
                (Integer.parseInt("-3") + Integer.parseInt("70")).toByte(),
                (Integer.parseInt("-56") + Integer.parseInt("125")).toByte()
            ).decodeToString()

    /**
     * Thirteen entries, 26 parses. Each pair is wrapped in parentheses before toByte, and those
     * parentheses matter. Without them, toByte would apply only to the second parseInt. The Int
     * plus Byte addition would then produce an Int, which byteArrayOf does not accept.
     */
    val text28: String
        get() =
            byteArrayOf(
                (Integer.parseInt("12") + Integer.parseInt("53")).toByte(),
                (Integer.parseInt("5") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("66") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("124") + Integer.parseInt("-46")).toByte(),
                (Integer.parseInt("-1") + Integer.parseInt("85")).toByte(),
                (Integer.parseInt("-33") + Integer.parseInt("106")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("-4")).toByte(),
                (Integer.parseInt("-26") + Integer.parseInt("91")).toByte(),
                (Integer.parseInt("-14") + Integer.parseInt("98")).toByte(),
                (Integer.parseInt("26") + Integer.parseInt("43")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("36")).toByte()
            ).decodeToString()

    /**
     * Six bytes. toByte on an Int truncates without any warning or error. A mistyped operand that
     * pushes a sum past 127 still compiles and runs, and it quietly produces a different, possibly
     * negative, byte.
     */
    val text29: String
        get() =
            byteArrayOf(
                (Integer.parseInt("24") + Integer.parseInt("44")).toByte(),
                (Integer.parseInt("165") + Integer.parseInt("-96")).toByte(),
                (Integer.parseInt("70") + Integer.parseInt("8")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("33")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-104")).toByte(),
                (Integer.parseInt("148") + Integer.parseInt("-80")).toByte()
            ).decodeToString()

    /**
     * Thirteen bytes, the same count as text28 and text53. Only the sums matter, so rewriting
     * every pair with different addends but the same totals leaves the result unchanged. A diff
     * over these lines can therefore show edits that have no effect on the output.
     */
    val text30: String
        get() =
            byteArrayOf(
                (Integer.parseInt("68") + Integer.parseInt("10")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-94")).toByte(),
                (Integer.parseInt("189") + Integer.parseInt("-105")).toByte(),
                (Integer.parseInt("176") + Integer.parseInt("-81")).toByte(),
                (Integer.parseInt("194") + Integer.parseInt("-111")).toByte(),
                (Integer.parseInt("36") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("22") + Integer.parseInt("58")).toByte(),
                (Integer.parseInt("109") + Integer.parseInt("-29")).toByte(),
                (Integer.parseInt("-43") + Integer.parseInt("122")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("191") + Integer.parseInt("-107")).toByte(),
                (Integer.parseInt("119") + Integer.parseInt("-50")).toByte(),
                (Integer.parseInt("147") + Integer.parseInt("-79")).toByte()
            ).decodeToString()

    /**
     * Thirty-two entries, sixty-four parses per read. The work grows in a straight line with the
     * number of lines: one array slot and two parses per line, then one decode over the whole
     * array. A getter this long costs about ten times as much as a three-byte one.
     */
    val text31: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-28") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("33")).toByte(),
                (Integer.parseInt("-23") + Integer.parseInt("90")).toByte(),
                (Integer.parseInt("53") + Integer.parseInt("16")).toByte(),
                (Integer.parseInt("157") + Integer.parseInt("-62")).toByte(),
                (Integer.parseInt("181") + Integer.parseInt("-114")).toByte(),
                (Integer.parseInt("146") + Integer.parseInt("-74")).toByte(),
                (Integer.parseInt("-10") + Integer.parseInt("83")).toByte(),
                (Integer.parseInt("208") + Integer.parseInt("-128")).toByte(),
                (Integer.parseInt("167") + Integer.parseInt("-72")).toByte(),
                (Integer.parseInt("-12") + Integer.parseInt("77")).toByte(),
                (Integer.parseInt("146") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("-14") + Integer.parseInt("98")).toByte(),
                (Integer.parseInt("157") + Integer.parseInt("-85")).toByte(),
                (Integer.parseInt("137") + Integer.parseInt("-68")).toByte(),
                (Integer.parseInt("2") + Integer.parseInt("76")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("69")).toByte(),
                (Integer.parseInt("185") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("87") + Integer.parseInt("-20")).toByte(),
                (Integer.parseInt("36") + Integer.parseInt("29")).toByte(),
                (Integer.parseInt("14") + Integer.parseInt("70")).toByte(),
                (Integer.parseInt("70") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("119") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("205") + Integer.parseInt("-127")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("78") + Integer.parseInt("-1")).toByte(),
                (Integer.parseInt("-31") + Integer.parseInt("96")).toByte(),
                (Integer.parseInt("55") + Integer.parseInt("25")).toByte(),
                (Integer.parseInt("38") + Integer.parseInt("42")).toByte(),
                (Integer.parseInt("130") + Integer.parseInt("-57")).toByte(),
                (Integer.parseInt("81") + Integer.parseInt("-3")).toByte(),
                (Integer.parseInt("156") + Integer.parseInt("-85")).toByte()
            ).decodeToString()

    /**
     * Nineteen bytes. The decode treats the array as one complete UTF-8 sequence. If the last one
     * to three entries begin a multibyte character but do not finish it, that unfinished tail
     * becomes a replacement character at the end of the String.
     */
    val text32: String
        get() =
            byteArrayOf(
                (Integer.parseInt("45") + Integer.parseInt("22")).toByte(),
                (Integer.parseInt("45") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("118") + Integer.parseInt("-45")).toByte(),
                (Integer.parseInt("195") + Integer.parseInt("-115")).toByte(),
                (Integer.parseInt("174") + Integer.parseInt("-79")).toByte(),
                (Integer.parseInt("157") + Integer.parseInt("-92")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-108")).toByte(),
                (Integer.parseInt("125") + Integer.parseInt("-41")).toByte(),
                (Integer.parseInt("112") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("29") + Integer.parseInt("40")).toByte(),
                (Integer.parseInt("195") + Integer.parseInt("-117")).toByte(),
                (Integer.parseInt("5") + Integer.parseInt("79")).toByte(),
                (Integer.parseInt("133") + Integer.parseInt("-60")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("33")).toByte(),
                (Integer.parseInt("111") + Integer.parseInt("-46")).toByte(),
                (Integer.parseInt("164") + Integer.parseInt("-80")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("8")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-73")).toByte(),
                (Integer.parseInt("56") + Integer.parseInt("22")).toByte()
            ).decodeToString()

    /**
     * Twenty-one bytes. The getter does not trim, normalize or validate the text. Any whitespace
     * or control bytes that the sums produce pass into the String unchanged, wherever they fall.
     */
    val text33: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-41") + Integer.parseInt("106")).toByte(),
                (Integer.parseInt("-56") + Integer.parseInt("123")).toByte(),
                (Integer.parseInt("52") + Integer.parseInt("32")).toByte(),
                (Integer.parseInt("93") + Integer.parseInt("-20")).toByte(),
                (Integer.parseInt("-9") + Integer.parseInt("95")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("71")).toByte(),
                (Integer.parseInt("17") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("-8") + Integer.parseInt("73")).toByte(),
                (Integer.parseInt("39") + Integer.parseInt("46")).toByte(),
                (Integer.parseInt("-41") + Integer.parseInt("125")).toByte(),
                (Integer.parseInt("31") + Integer.parseInt("41")).toByte(),
                (Integer.parseInt("186") + Integer.parseInt("-117")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("-38")).toByte(),
                (Integer.parseInt("-24") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("39")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("-30")).toByte(),
                (Integer.parseInt("56") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("17") + Integer.parseInt("67")).toByte(),
                (Integer.parseInt("126") + Integer.parseInt("-53")).toByte(),
                (Integer.parseInt("14") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("106") + Integer.parseInt("-28")).toByte()
            ).decodeToString()

    /**
     * Thirty-five entries and seventy parseInt calls. This is one of three 35-entry lists, along
     * with text57 and text59, and only text4 is longer. In a list this long, a deleted or
     * duplicated line is easy to miss. Comparing the line count with the expected UTF-8 byte
     * length of the text catches it.
     */
    val text34: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-51") + Integer.parseInt("116")).toByte(),
                (Integer.parseInt("148") + Integer.parseInt("-63")).toByte(),
                (Integer.parseInt("128") + Integer.parseInt("-44")).toByte(),
                (Integer.parseInt("69") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("196") + Integer.parseInt("-117")).toByte(),
                (Integer.parseInt("21") + Integer.parseInt("61")).toByte(),
                (Integer.parseInt("50") + Integer.parseInt("23")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("-13") + Integer.parseInt("102")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("55")).toByte(),
                (Integer.parseInt("58") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("90") + Integer.parseInt("-21")).toByte(),
                (Integer.parseInt("127") + Integer.parseInt("-45")).toByte(),
                (Integer.parseInt("62") + Integer.parseInt("22")).toByte(),
                (Integer.parseInt("85") + Integer.parseInt("-12")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("-30")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("-19") + Integer.parseInt("86")).toByte(),
                (Integer.parseInt("21") + Integer.parseInt("44")).toByte(),
                (Integer.parseInt("148") + Integer.parseInt("-64")).toByte(),
                (Integer.parseInt("5") + Integer.parseInt("64")).toByte(),
                (Integer.parseInt("-25") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("54") + Integer.parseInt("41")).toByte(),
                (Integer.parseInt("-9") + Integer.parseInt("87")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("-21")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-65")).toByte(),
                (Integer.parseInt("107") + Integer.parseInt("-12")).toByte(),
                (Integer.parseInt("-43") + Integer.parseInt("123")).toByte(),
                (Integer.parseInt("140") + Integer.parseInt("-58")).toByte(),
                (Integer.parseInt("179") + Integer.parseInt("-100")).toByte(),
                (Integer.parseInt("50") + Integer.parseInt("36")).toByte(),
                (Integer.parseInt("70") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("22") + Integer.parseInt("46")).toByte(),
                (Integer.parseInt("-43") + Integer.parseInt("112")).toByte(),
                (Integer.parseInt("123") + Integer.parseInt("-55")).toByte()
            ).decodeToString()

    /**
     * Twenty-two bytes. Each pair stands on its own: the array is not built cumulatively, and no
     * running value carries from one entry to the next. Any single entry can be checked by adding
     * its two literals and applying the byte wraparound.
     */
    val text35: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-12") + Integer.parseInt("92")).toByte(),
                (Integer.parseInt("52") + Integer.parseInt("13")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("0")).toByte(),
                (Integer.parseInt("82") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("186") + Integer.parseInt("-113")).toByte(),
                (Integer.parseInt("128") + Integer.parseInt("-42")).toByte(),
                (Integer.parseInt("38") + Integer.parseInt("31")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("62") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("131") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-80")).toByte(),
                (Integer.parseInt("145") + Integer.parseInt("-76")).toByte(),
                (Integer.parseInt("87") + Integer.parseInt("-9")).toByte(),
                (Integer.parseInt("81") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("172") + Integer.parseInt("-99")).toByte(),
                (Integer.parseInt("9") + Integer.parseInt("58")).toByte(),
                (Integer.parseInt("154") + Integer.parseInt("-89")).toByte(),
                (Integer.parseInt("165") + Integer.parseInt("-81")).toByte(),
                (Integer.parseInt("-10") + Integer.parseInt("83")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("75")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("-19")).toByte()
            ).decodeToString()

    /**
     * Ten entries. The returned value is an ordinary String whose equals and hashCode depend only
     * on its characters. It can be stored in collections or used as a map key like any other
     * string.
     */
    val text36: String
        get() =
            byteArrayOf(
                (Integer.parseInt("17") + Integer.parseInt("50")).toByte(),
                (Integer.parseInt("43") + Integer.parseInt("36")).toByte(),
                (Integer.parseInt("162") + Integer.parseInt("-84")).toByte(),
                (Integer.parseInt("111") + Integer.parseInt("-33")).toByte(),
                (Integer.parseInt("-16") + Integer.parseInt("85")).toByte(),
                (Integer.parseInt("-3") + Integer.parseInt("70")).toByte(),
                (Integer.parseInt("37") + Integer.parseInt("47")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("-23")).toByte(),
                (Integer.parseInt("128") + Integer.parseInt("-49")).toByte(),
                (Integer.parseInt("-44") + Integer.parseInt("122")).toByte()
            ).decodeToString()

    /**
     * Fourteen bytes, twenty-eight parses. Loading the object does none of this work, because it
     * has no initializer that computes anything. Each getter runs only when its own property is
     * read.
     */
    val text37: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-13") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("169") + Integer.parseInt("-102")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-108")).toByte(),
                (Integer.parseInt("93") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("16") + Integer.parseInt("67")).toByte(),
                (Integer.parseInt("109") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("30") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("179") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("64")).toByte(),
                (Integer.parseInt("74") + Integer.parseInt("4")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("197") + Integer.parseInt("-115")).toByte(),
                (Integer.parseInt("54") + Integer.parseInt("25")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("-25")).toByte()
            ).decodeToString()

    /**
     * Nineteen entries. Every argument to byteArrayOf must be a Byte, and turning an entry into a
     * Char or a String would not type-check. Every new line needs the same shape: a parenthesized
     * sum followed by toByte.
     */
    val text38: String
        get() =
            byteArrayOf(
                (Integer.parseInt("149") + Integer.parseInt("-67")).toByte(),
                (Integer.parseInt("95") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("-13") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("120") + Integer.parseInt("-52")).toByte(),
                (Integer.parseInt("59") + Integer.parseInt("14")).toByte(),
                (Integer.parseInt("-48") + Integer.parseInt("126")).toByte(),
                (Integer.parseInt("127") + Integer.parseInt("-56")).toByte(),
                (Integer.parseInt("25") + Integer.parseInt("70")).toByte(),
                (Integer.parseInt("120") + Integer.parseInt("-52")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("61")).toByte(),
                (Integer.parseInt("-15") + Integer.parseInt("99")).toByte(),
                (Integer.parseInt("49") + Integer.parseInt("16")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("89")).toByte(),
                (Integer.parseInt("70") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("-39") + Integer.parseInt("121")).toByte(),
                (Integer.parseInt("88") + Integer.parseInt("-9")).toByte(),
                (Integer.parseInt("112") + Integer.parseInt("-27")).toByte(),
                (Integer.parseInt("138") + Integer.parseInt("-58")).toByte(),
                (Integer.parseInt("211") + Integer.parseInt("-128")).toByte()
            ).decodeToString()

    /**
     * Nineteen bytes, the same count as text32 and text38. Each of the three lists is decoded on
     * its own, so a wrong sum in one cannot affect the output of the others.
     */
    val text39: String
        get() =
            byteArrayOf(
                (Integer.parseInt("122") + Integer.parseInt("-54")).toByte(),
                (Integer.parseInt("19") + Integer.parseInt("46")).toByte(),
                (Integer.parseInt("192") + Integer.parseInt("-108")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("89") + Integer.parseInt("6")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("31")).toByte(),
                (Integer.parseInt("-30") + Integer.parseInt("115")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("109") + Integer.parseInt("-37")).toByte(),
                (Integer.parseInt("87") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("58") + Integer.parseInt("20")).toByte(),
                (Integer.parseInt("201") + Integer.parseInt("-117")).toByte(),
                (Integer.parseInt("120") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("-10") + Integer.parseInt("77")).toByte(),
                (Integer.parseInt("185") + Integer.parseInt("-120")).toByte(),
                (Integer.parseInt("169") + Integer.parseInt("-85")).toByte(),
                (Integer.parseInt("2") + Integer.parseInt("71")).toByte(),
                (Integer.parseInt("179") + Integer.parseInt("-100")).toByte(),
                (Integer.parseInt("-27") + Integer.parseInt("105")).toByte()
            ).decodeToString()

    /**
     * Seven bytes. decodeToString always decodes as UTF-8, whatever the platform's default charset
     * is. The output therefore does not depend on the device locale or on JVM encoding settings.
     */
    val text40: String
        get() =
            byteArrayOf(
                (Integer.parseInt("36") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("12") + Integer.parseInt("66")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("43")).toByte(),
                (Integer.parseInt("87") + Integer.parseInt("-9")).toByte(),
                (Integer.parseInt("140") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("16")).toByte(),
                (Integer.parseInt("3") + Integer.parseInt("75")).toByte()
            ).decodeToString()

    /**
     * Twenty-six entries, fifty-two parses. parseInt uses radix 10 here, so a literal written in
     * hexadecimal such as 0x7F would throw instead of parsing. New entries must use plain decimal
     * digits with an optional leading minus.
     */
    val text41: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-2") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("93") + Integer.parseInt("-23")).toByte(),
                (Integer.parseInt("180") + Integer.parseInt("-113")).toByte(),
                (Integer.parseInt("140") + Integer.parseInt("-45")).toByte(),
                (Integer.parseInt("138") + Integer.parseInt("-54")).toByte(),
                (Integer.parseInt("25") + Integer.parseInt("57")).toByte(),
                (Integer.parseInt("18") + Integer.parseInt("47")).toByte(),
                (Integer.parseInt("-40") + Integer.parseInt("126")).toByte(),
                (Integer.parseInt("-44") + Integer.parseInt("113")).toByte(),
                (Integer.parseInt("82") + Integer.parseInt("-6")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("22") + Integer.parseInt("46")).toByte(),
                (Integer.parseInt("132") + Integer.parseInt("-53")).toByte(),
                (Integer.parseInt("94") + Integer.parseInt("-27")).toByte(),
                (Integer.parseInt("36") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("165") + Integer.parseInt("-88")).toByte(),
                (Integer.parseInt("-45") + Integer.parseInt("114")).toByte(),
                (Integer.parseInt("60") + Integer.parseInt("18")).toByte(),
                (Integer.parseInt("7") + Integer.parseInt("77")).toByte(),
                (Integer.parseInt("164") + Integer.parseInt("-69")).toByte(),
                (Integer.parseInt("90") + Integer.parseInt("-8")).toByte(),
                (Integer.parseInt("3") + Integer.parseInt("66")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("0")).toByte(),
                (Integer.parseInt("-49") + Integer.parseInt("117")).toByte(),
                (Integer.parseInt("-5") + Integer.parseInt("74")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("67")).toByte()
            ).decodeToString()

    /**
     * Twenty-nine bytes. parseInt accepts and ignores leading zeros, so "07" and "7" give the same
     * value. No octal reading applies to the string argument.
     */
    val text42: String
        get() =
            byteArrayOf(
                (Integer.parseInt("114") + Integer.parseInt("-29")).toByte(),
                (Integer.parseInt("95") + Integer.parseInt("-22")).toByte(),
                (Integer.parseInt("177") + Integer.parseInt("-82")).toByte(),
                (Integer.parseInt("90") + Integer.parseInt("-12")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("-8") + Integer.parseInt("75")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("55")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("-32")).toByte(),
                (Integer.parseInt("154") + Integer.parseInt("-72")).toByte(),
                (Integer.parseInt("-50") + Integer.parseInt("115")).toByte(),
                (Integer.parseInt("-41") + Integer.parseInt("127")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-83")).toByte(),
                (Integer.parseInt("199") + Integer.parseInt("-123")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("63")).toByte(),
                (Integer.parseInt("-52") + Integer.parseInt("120")).toByte(),
                (Integer.parseInt("99") + Integer.parseInt("-20")).toByte(),
                (Integer.parseInt("-31") + Integer.parseInt("98")).toByte(),
                (Integer.parseInt("140") + Integer.parseInt("-55")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("37")).toByte(),
                (Integer.parseInt("88") + Integer.parseInt("-19")).toByte(),
                (Integer.parseInt("164") + Integer.parseInt("-86")).toByte(),
                (Integer.parseInt("107") + Integer.parseInt("-23")).toByte(),
                (Integer.parseInt("169") + Integer.parseInt("-74")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-70")).toByte(),
                (Integer.parseInt("90") + Integer.parseInt("-21")).toByte(),
                (Integer.parseInt("90") + Integer.parseInt("-25")).toByte(),
                (Integer.parseInt("135") + Integer.parseInt("-67")).toByte(),
                (Integer.parseInt("131") + Integer.parseInt("-62")).toByte(),
                (Integer.parseInt("69") + Integer.parseInt("13")).toByte()
            ).decodeToString()

    /**
     * Eighteen bytes. The steps inside each entry run in a fixed order: both parseInt calls, then
     * the Int addition, then toByte. Narrowing an operand before the addition would change the
     * result whenever that operand is outside the byte range. For example, 200 narrowed first
     * becomes -56.
     */
    val text43: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-27") + Integer.parseInt("109")).toByte(),
                (Integer.parseInt("187") + Integer.parseInt("-104")).toByte(),
                (Integer.parseInt("-52") + Integer.parseInt("117")).toByte(),
                (Integer.parseInt("159") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("115") + Integer.parseInt("-37")).toByte(),
                (Integer.parseInt("127") + Integer.parseInt("-48")).toByte(),
                (Integer.parseInt("-49") + Integer.parseInt("127")).toByte(),
                (Integer.parseInt("136") + Integer.parseInt("-67")).toByte(),
                (Integer.parseInt("111") + Integer.parseInt("-64")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("51") + Integer.parseInt("60")).toByte(),
                (Integer.parseInt("92") + Integer.parseInt("-12")).toByte(),
                (Integer.parseInt("221") + Integer.parseInt("-124")).toByte(),
                (Integer.parseInt("198") + Integer.parseInt("-98")).toByte(),
                (Integer.parseInt("-8") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("63") + Integer.parseInt("42")).toByte(),
                (Integer.parseInt("68") + Integer.parseInt("42")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("38")).toByte()
            ).decodeToString()

    /**
     * Five bytes, ten parses. The result is never null, because decodeToString always returns a
     * String. Callers can use it without a null check, but its content is exactly what the sums
     * produce.
     */
    val text44: String
        get() =
            byteArrayOf(
                (Integer.parseInt("67") + Integer.parseInt("21")).toByte(),
                (Integer.parseInt("10") + Integer.parseInt("36")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("-44")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("-23")).toByte(),
                (Integer.parseInt("141") + Integer.parseInt("-84")).toByte()
            ).decodeToString()

    /**
     * Thirty-three entries. If every sum falls between 0 and 127, each byte is one ASCII character
     * and the String's length equals the entry count, here 33. Any sum outside that range gives a
     * non-ASCII byte, and the length may then differ.
     */
    val text45: String
        get() =
            byteArrayOf(
                (Integer.parseInt("213") + Integer.parseInt("-102")).toByte(),
                (Integer.parseInt("160") + Integer.parseInt("-46")).toByte(),
                (Integer.parseInt("11") + Integer.parseInt("92")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("-70")).toByte(),
                (Integer.parseInt("99") + Integer.parseInt("-1")).toByte(),
                (Integer.parseInt("119") + Integer.parseInt("-8")).toByte(),
                (Integer.parseInt("210") + Integer.parseInt("-93")).toByte(),
                (Integer.parseInt("179") + Integer.parseInt("-69")).toByte(),
                (Integer.parseInt("106") + Integer.parseInt("-7")).toByte(),
                (Integer.parseInt("184") + Integer.parseInt("-63")).toByte(),
                (Integer.parseInt("61") + Integer.parseInt("38")).toByte(),
                (Integer.parseInt("158") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("126") + Integer.parseInt("-11")).toByte(),
                (Integer.parseInt("54") + Integer.parseInt("62")).toByte(),
                (Integer.parseInt("118") + Integer.parseInt("-10")).toByte(),
                (Integer.parseInt("21") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-59")).toByte(),
                (Integer.parseInt("118") + Integer.parseInt("-3")).toByte(),
                (Integer.parseInt("108") + Integer.parseInt("-11")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("48")).toByte(),
                (Integer.parseInt("179") + Integer.parseInt("-70")).toByte(),
                (Integer.parseInt("89") + Integer.parseInt("8")).toByte(),
                (Integer.parseInt("-5") + Integer.parseInt("125")).toByte(),
                (Integer.parseInt("61") + Integer.parseInt("34")).toByte(),
                (Integer.parseInt("99") + Integer.parseInt("10")).toByte(),
                (Integer.parseInt("147") + Integer.parseInt("-33")).toByte(),
                (Integer.parseInt("220") + Integer.parseInt("-125")).toByte(),
                (Integer.parseInt("82") + Integer.parseInt("34")).toByte(),
                (Integer.parseInt("119") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("139") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("1") + Integer.parseInt("115")).toByte(),
                (Integer.parseInt("191") + Integer.parseInt("-76")).toByte()
            ).decodeToString()

    /**
     * Twenty-five bytes. Each array element comes from its own expression. The array therefore
     * holds exactly as many bytes as there are lines between byteArrayOf( and its closing
     * parenthesis, with no padding or terminator added.
     */
    val text46: String
        get() =
            byteArrayOf(
                (Integer.parseInt("194") + Integer.parseInt("-86")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-88")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("93")).toByte(),
                (Integer.parseInt("67") + Integer.parseInt("34")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("31") + Integer.parseInt("84")).toByte(),
                (Integer.parseInt("74") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-80")).toByte(),
                (Integer.parseInt("225") + Integer.parseInt("-126")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-98")).toByte(),
                (Integer.parseInt("45") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("47") + Integer.parseInt("69")).toByte(),
                (Integer.parseInt("60") + Integer.parseInt("54")).toByte(),
                (Integer.parseInt("43") + Integer.parseInt("54")).toByte(),
                (Integer.parseInt("12") + Integer.parseInt("87")).toByte(),
                (Integer.parseInt("17") + Integer.parseInt("99")).toByte(),
                (Integer.parseInt("-21") + Integer.parseInt("116")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-110")).toByte(),
                (Integer.parseInt("236") + Integer.parseInt("-119")).toByte(),
                (Integer.parseInt("196") + Integer.parseInt("-81")).toByte(),
                (Integer.parseInt("162") + Integer.parseInt("-46")).toByte(),
                (Integer.parseInt("-12") + Integer.parseInt("123")).toByte(),
                (Integer.parseInt("237") + Integer.parseInt("-128")).toByte(),
                (Integer.parseInt("214") + Integer.parseInt("-113")).toByte(),
                (Integer.parseInt("187") + Integer.parseInt("-73")).toByte()
            ).decodeToString()

    /**
     * Thirty-one entries, sixty-two parses. This list does not refer to any other getter. The
     * numeric suffix in the property name plays no part in computing the bytes.
     */
    val text47: String
        get() =
            byteArrayOf(
                (Integer.parseInt("94") + Integer.parseInt("14")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("227") + Integer.parseInt("-128")).toByte(),
                (Integer.parseInt("185") + Integer.parseInt("-84")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("76")).toByte(),
                (Integer.parseInt("61") + Integer.parseInt("54")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("76") + Integer.parseInt("19")).toByte(),
                (Integer.parseInt("204") + Integer.parseInt("-105")).toByte(),
                (Integer.parseInt("158") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("156") + Integer.parseInt("-46")).toByte(),
                (Integer.parseInt("147") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("223") + Integer.parseInt("-109")).toByte(),
                (Integer.parseInt("130") + Integer.parseInt("-33")).toByte(),
                (Integer.parseInt("-1") + Integer.parseInt("100")).toByte(),
                (Integer.parseInt("45") + Integer.parseInt("71")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("-2")).toByte(),
                (Integer.parseInt("213") + Integer.parseInt("-113")).toByte(),
                (Integer.parseInt("-5") + Integer.parseInt("116")).toByte(),
                (Integer.parseInt("60") + Integer.parseInt("56")).toByte(),
                (Integer.parseInt("-14") + Integer.parseInt("109")).toByte(),
                (Integer.parseInt("-21") + Integer.parseInt("122")).toByte(),
                (Integer.parseInt("185") + Integer.parseInt("-67")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("64")).toByte(),
                (Integer.parseInt("105") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("38") + Integer.parseInt("79")).toByte(),
                (Integer.parseInt("-18") + Integer.parseInt("115")).toByte(),
                (Integer.parseInt("140") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("121") + Integer.parseInt("-16")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("71")).toByte(),
                (Integer.parseInt("8") + Integer.parseInt("102")).toByte()
            ).decodeToString()

    /**
     * Fourteen bytes. The getter has no way to report that its text is wrong. A bad sum becomes
     * visible only when code that uses the value rejects or misreads it.
     */
    val text48: String
        get() =
            byteArrayOf(
                (Integer.parseInt("210") + Integer.parseInt("-113")).toByte(),
                (Integer.parseInt("199") + Integer.parseInt("-87")).toByte(),
                (Integer.parseInt("17") + Integer.parseInt("95")).toByte(),
                (Integer.parseInt("114") + Integer.parseInt("-6")).toByte(),
                (Integer.parseInt("220") + Integer.parseInt("-115")).toByte(),
                (Integer.parseInt("-13") + Integer.parseInt("112")).toByte(),
                (Integer.parseInt("124") + Integer.parseInt("-27")).toByte(),
                (Integer.parseInt("28") + Integer.parseInt("88")).toByte(),
                (Integer.parseInt("35") + Integer.parseInt("70")).toByte(),
                (Integer.parseInt("-9") + Integer.parseInt("120")).toByte(),
                (Integer.parseInt("145") + Integer.parseInt("-35")).toByte(),
                (Integer.parseInt("20") + Integer.parseInt("75")).toByte(),
                (Integer.parseInt("177") + Integer.parseInt("-72")).toByte(),
                (Integer.parseInt("50") + Integer.parseInt("50")).toByte()
            ).decodeToString()

    /**
     * Eight bytes. A sum from 0 to 31 gives a control character that is usually invisible when
     * printed. Checking this value by eye can miss such an error, while comparing its bytes with
     * the expected ones does not.
     */
    val text49: String
        get() =
            byteArrayOf(
                (Integer.parseInt("14") + Integer.parseInt("98")).toByte(),
                (Integer.parseInt("135") + Integer.parseInt("-27")).toByte(),
                (Integer.parseInt("136") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("19") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("89") + Integer.parseInt("13")).toByte(),
                (Integer.parseInt("112") + Integer.parseInt("-1")).toByte(),
                (Integer.parseInt("48") + Integer.parseInt("66")).toByte(),
                (Integer.parseInt("3") + Integer.parseInt("106")).toByte()
            ).decodeToString()

    /**
     * Ten entries, twenty parses. The declared type is String, not String?, and the getter is a
     * single expression. There is exactly one path from the literals to the returned value, with
     * no branches.
     */
    val text50: String
        get() =
            byteArrayOf(
                (Integer.parseInt("101") + Integer.parseInt("10")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-78")).toByte(),
                (Integer.parseInt("10") + Integer.parseInt("85")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("32")).toByte(),
                (Integer.parseInt("74") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("21") + Integer.parseInt("93")).toByte(),
                (Integer.parseInt("102") + Integer.parseInt("13")).toByte(),
                (Integer.parseInt("111") + Integer.parseInt("-6")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("78")).toByte()
            ).decodeToString()

    /**
     * Eleven bytes, the same count as text16. To check one entry by hand, add its two literals and
     * apply the wraparound. The result is the stored byte, and the entry's place in the list,
     * counting from zero, is its index in the array.
     */
    val text51: String
        get() =
            byteArrayOf(
                (Integer.parseInt("153") + Integer.parseInt("-38")).toByte(),
                (Integer.parseInt("44") + Integer.parseInt("56")).toByte(),
                (Integer.parseInt("-20") + Integer.parseInt("127")).toByte(),
                (Integer.parseInt("57") + Integer.parseInt("38")).toByte(),
                (Integer.parseInt("39") + Integer.parseInt("69")).toByte(),
                (Integer.parseInt("69") + Integer.parseInt("36")).toByte(),
                (Integer.parseInt("-4") + Integer.parseInt("102")).toByte(),
                (Integer.parseInt("105") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("-3")).toByte(),
                (Integer.parseInt("53") + Integer.parseInt("61")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("81")).toByte()
            ).decodeToString()

    /**
     * Eight bytes. A string literal whose UTF-8 encoding equals these eight bytes would give
     * callers an equal value. The property's name and type would stay the same either way.
     */
    val text52: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-7") + Integer.parseInt("107")).toByte(),
                (Integer.parseInt("227") + Integer.parseInt("-110")).toByte(),
                (Integer.parseInt("201") + Integer.parseInt("-87")).toByte(),
                (Integer.parseInt("212") + Integer.parseInt("-115")).toByte(),
                (Integer.parseInt("202") + Integer.parseInt("-86")).toByte(),
                (Integer.parseInt("159") + Integer.parseInt("-54")).toByte(),
                (Integer.parseInt("85") + Integer.parseInt("26")).toByte(),
                (Integer.parseInt("8") + Integer.parseInt("102")).toByte()
            ).decodeToString()

    /**
     * Thirteen bytes, twenty-six parses. All arguments to byteArrayOf are evaluated before the
     * array exists. No part of this text can be obtained without computing every entry.
     */
    val text53: String
        get() =
            byteArrayOf(
                (Integer.parseInt("109") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("45") + Integer.parseInt("56")).toByte(),
                (Integer.parseInt("78") + Integer.parseInt("37")).toByte(),
                (Integer.parseInt("107") + Integer.parseInt("10")).toByte(),
                (Integer.parseInt("165") + Integer.parseInt("-57")).toByte(),
                (Integer.parseInt("53") + Integer.parseInt("63")).toByte(),
                (Integer.parseInt("-26") + Integer.parseInt("121")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-78")).toByte(),
                (Integer.parseInt("242") + Integer.parseInt("-126")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-55")).toByte(),
                (Integer.parseInt("208") + Integer.parseInt("-92")).toByte(),
                (Integer.parseInt("199") + Integer.parseInt("-82")).toByte(),
                (Integer.parseInt("211") + Integer.parseInt("-96")).toByte()
            ).decodeToString()

    /**
     * Twelve entries. Sums of exactly 127 or -128 sit at the edges of the Byte range and are
     * stored as they are. One step beyond either edge wraps around to the other end: -129 becomes
     * 127, and 128 becomes -128.
     */
    val text54: String
        get() =
            byteArrayOf(
                (Integer.parseInt("205") + Integer.parseInt("-91")).toByte(),
                (Integer.parseInt("215") + Integer.parseInt("-114")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("29")).toByte(),
                (Integer.parseInt("43") + Integer.parseInt("74")).toByte(),
                (Integer.parseInt("7") + Integer.parseInt("101")).toByte(),
                (Integer.parseInt("19") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("79") + Integer.parseInt("16")).toByte(),
                (Integer.parseInt("30") + Integer.parseInt("71")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("28")).toByte(),
                (Integer.parseInt("195") + Integer.parseInt("-81")).toByte(),
                (Integer.parseInt("31") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("203") + Integer.parseInt("-89")).toByte()
            ).decodeToString()

    /**
     * Thirty entries, sixty parseInt calls. The array is used only for this one decode and becomes
     * unreachable as soon as the getter returns. Each read therefore leaves behind short-lived
     * garbage roughly in proportion to the entry count.
     */
    val text55: String
        get() =
            byteArrayOf(
                (Integer.parseInt("205") + Integer.parseInt("-91")).toByte(),
                (Integer.parseInt("201") + Integer.parseInt("-100")).toByte(),
                (Integer.parseInt("191") + Integer.parseInt("-76")).toByte(),
                (Integer.parseInt("146") + Integer.parseInt("-29")).toByte(),
                (Integer.parseInt("41") + Integer.parseInt("67")).toByte(),
                (Integer.parseInt("208") + Integer.parseInt("-92")).toByte(),
                (Integer.parseInt("37") + Integer.parseInt("58")).toByte(),
                (Integer.parseInt("52") + Integer.parseInt("45")).toByte(),
                (Integer.parseInt("-8") + Integer.parseInt("107")).toByte(),
                (Integer.parseInt("144") + Integer.parseInt("-45")).toByte(),
                (Integer.parseInt("-4") + Integer.parseInt("105")).toByte(),
                (Integer.parseInt("106") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("68") + Integer.parseInt("47")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("12")).toByte(),
                (Integer.parseInt("220") + Integer.parseInt("-121")).toByte(),
                (Integer.parseInt("150") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("174") + Integer.parseInt("-58")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-79")).toByte(),
                (Integer.parseInt("132") + Integer.parseInt("-21")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("110")).toByte(),
                (Integer.parseInt("166") + Integer.parseInt("-71")).toByte(),
                (Integer.parseInt("51") + Integer.parseInt("61")).toByte(),
                (Integer.parseInt("7") + Integer.parseInt("107")).toByte(),
                (Integer.parseInt("-1") + Integer.parseInt("112")).toByte(),
                (Integer.parseInt("155") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("40")).toByte(),
                (Integer.parseInt("90") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("127") + Integer.parseInt("-16")).toByte(),
                (Integer.parseInt("170") + Integer.parseInt("-62")).toByte()
            ).decodeToString()

    /**
     * Thirty-three bytes, the same count as text45 and text58. Each of these lists is
     * self-contained and none refers to another. Editing one leaves the output of the others
     * untouched.
     */
    val text56: String
        get() =
            byteArrayOf(
                (Integer.parseInt("13") + Integer.parseInt("101")).toByte(),
                (Integer.parseInt("184") + Integer.parseInt("-83")).toByte(),
                (Integer.parseInt("221") + Integer.parseInt("-106")).toByte(),
                (Integer.parseInt("156") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-65")).toByte(),
                (Integer.parseInt("191") + Integer.parseInt("-75")).toByte(),
                (Integer.parseInt("205") + Integer.parseInt("-110")).toByte(),
                (Integer.parseInt("115") + Integer.parseInt("-16")).toByte(),
                (Integer.parseInt("92") + Integer.parseInt("12")).toByte(),
                (Integer.parseInt("26") + Integer.parseInt("79")).toByte(),
                (Integer.parseInt("151") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-57")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-96")).toByte(),
                (Integer.parseInt("10") + Integer.parseInt("107")).toByte(),
                (Integer.parseInt("-1") + Integer.parseInt("117")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("24")).toByte(),
                (Integer.parseInt("122") + Integer.parseInt("-21")).toByte(),
                (Integer.parseInt("52") + Integer.parseInt("58")).toByte(),
                (Integer.parseInt("113") + Integer.parseInt("3")).toByte(),
                (Integer.parseInt("78") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("70") + Integer.parseInt("29")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("11")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("20")).toByte(),
                (Integer.parseInt("25") + Integer.parseInt("80")).toByte(),
                (Integer.parseInt("28") + Integer.parseInt("83")).toByte(),
                (Integer.parseInt("238") + Integer.parseInt("-128")).toByte(),
                (Integer.parseInt("-16") + Integer.parseInt("111")).toByte(),
                (Integer.parseInt("176") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("228") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("85") + Integer.parseInt("12")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("20")).toByte(),
                (Integer.parseInt("81") + Integer.parseInt("34")).toByte()
            ).decodeToString()

    /**
     * Thirty-five entries, seventy parses. decodeToString is called with no range arguments, so
     * the decode always covers the full array, from index 0 to index 34.
     */
    val text57: String
        get() =
            byteArrayOf(
                (Integer.parseInt("142") + Integer.parseInt("-28")).toByte(),
                (Integer.parseInt("178") + Integer.parseInt("-77")).toByte(),
                (Integer.parseInt("-5") + Integer.parseInt("120")).toByte(),
                (Integer.parseInt("39") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("138") + Integer.parseInt("-30")).toByte(),
                (Integer.parseInt("118") + Integer.parseInt("-2")).toByte(),
                (Integer.parseInt("87") + Integer.parseInt("8")).toByte(),
                (Integer.parseInt("153") + Integer.parseInt("-54")).toByte(),
                (Integer.parseInt("8") + Integer.parseInt("96")).toByte(),
                (Integer.parseInt("48") + Integer.parseInt("57")).toByte(),
                (Integer.parseInt("170") + Integer.parseInt("-58")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("207") + Integer.parseInt("-110")).toByte(),
                (Integer.parseInt("218") + Integer.parseInt("-101")).toByte(),
                (Integer.parseInt("237") + Integer.parseInt("-121")).toByte(),
                (Integer.parseInt("92") + Integer.parseInt("12")).toByte(),
                (Integer.parseInt("205") + Integer.parseInt("-104")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("42") + Integer.parseInt("74")).toByte(),
                (Integer.parseInt("196") + Integer.parseInt("-91")).toByte(),
                (Integer.parseInt("201") + Integer.parseInt("-102")).toByte(),
                (Integer.parseInt("222") + Integer.parseInt("-125")).toByte(),
                (Integer.parseInt("200") + Integer.parseInt("-84")).toByte(),
                (Integer.parseInt("141") + Integer.parseInt("-36")).toByte(),
                (Integer.parseInt("12") + Integer.parseInt("99")).toByte(),
                (Integer.parseInt("134") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("36") + Integer.parseInt("59")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("106")).toByte(),
                (Integer.parseInt("204") + Integer.parseInt("-90")).toByte(),
                (Integer.parseInt("126") + Integer.parseInt("-15")).toByte(),
                (Integer.parseInt("137") + Integer.parseInt("-21")).toByte(),
                (Integer.parseInt("197") + Integer.parseInt("-86")).toByte(),
                (Integer.parseInt("79") + Integer.parseInt("20")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("31")).toByte(),
                (Integer.parseInt("216") + Integer.parseInt("-108")).toByte()
            ).decodeToString()

    /**
     * Thirty-three bytes. The operands are String arguments, so a typo that inserts a non-digit
     * still compiles. It fails only at run time, on the first read of this getter, not when the
     * object loads.
     */
    val text58: String
        get() =
            byteArrayOf(
                (Integer.parseInt("65") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("194") + Integer.parseInt("-93")).toByte(),
                (Integer.parseInt("76") + Integer.parseInt("39")).toByte(),
                (Integer.parseInt("144") + Integer.parseInt("-27")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-67")).toByte(),
                (Integer.parseInt("95") + Integer.parseInt("21")).toByte(),
                (Integer.parseInt("37") + Integer.parseInt("58")).toByte(),
                (Integer.parseInt("105") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("11")).toByte(),
                (Integer.parseInt("20") + Integer.parseInt("96")).toByte(),
                (Integer.parseInt("-9") + Integer.parseInt("106")).toByte(),
                (Integer.parseInt("94") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("168") + Integer.parseInt("-71")).toByte(),
                (Integer.parseInt("201") + Integer.parseInt("-84")).toByte(),
                (Integer.parseInt("169") + Integer.parseInt("-53")).toByte(),
                (Integer.parseInt("207") + Integer.parseInt("-103")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("104") + Integer.parseInt("6")).toByte(),
                (Integer.parseInt("27") + Integer.parseInt("89")).toByte(),
                (Integer.parseInt("37") + Integer.parseInt("68")).toByte(),
                (Integer.parseInt("138") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("24") + Integer.parseInt("73")).toByte(),
                (Integer.parseInt("239") + Integer.parseInt("-123")).toByte(),
                (Integer.parseInt("164") + Integer.parseInt("-59")).toByte(),
                (Integer.parseInt("110") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("219") + Integer.parseInt("-109")).toByte(),
                (Integer.parseInt("73") + Integer.parseInt("22")).toByte(),
                (Integer.parseInt("49") + Integer.parseInt("66")).toByte(),
                (Integer.parseInt("212") + Integer.parseInt("-96")).toByte(),
                (Integer.parseInt("189") + Integer.parseInt("-92")).toByte(),
                (Integer.parseInt("185") + Integer.parseInt("-69")).toByte(),
                (Integer.parseInt("13") + Integer.parseInt("104")).toByte(),
                (Integer.parseInt("200") + Integer.parseInt("-85")).toByte()
            ).decodeToString()

    /**
     * Thirty-five entries. The same 70 literal strings are parsed on every read, so the result
     * never changes between calls. The output depends only on the source text, and not on time,
     * locale or device state.
     */
    val text59: String
        get() =
            byteArrayOf(
                (Integer.parseInt("102") + Integer.parseInt("12")).toByte(),
                (Integer.parseInt("206") + Integer.parseInt("-105")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("44")).toByte(),
                (Integer.parseInt("36") + Integer.parseInt("81")).toByte(),
                (Integer.parseInt("-18") + Integer.parseInt("126")).toByte(),
                (Integer.parseInt("160") + Integer.parseInt("-44")).toByte(),
                (Integer.parseInt("90") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("78") + Integer.parseInt("22")).toByte(),
                (Integer.parseInt("-8") + Integer.parseInt("105")).toByte(),
                (Integer.parseInt("72") + Integer.parseInt("44")).toByte(),
                (Integer.parseInt("140") + Integer.parseInt("-43")).toByte(),
                (Integer.parseInt("85") + Integer.parseInt("10")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("217") + Integer.parseInt("-100")).toByte(),
                (Integer.parseInt("51") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("99") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("128") + Integer.parseInt("-27")).toByte(),
                (Integer.parseInt("182") + Integer.parseInt("-72")).toByte(),
                (Integer.parseInt("51") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-44")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("-17")).toByte(),
                (Integer.parseInt("-11") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("126") + Integer.parseInt("-10")).toByte(),
                (Integer.parseInt("53") + Integer.parseInt("52")).toByte(),
                (Integer.parseInt("158") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("97") + Integer.parseInt("13")).toByte(),
                (Integer.parseInt("177") + Integer.parseInt("-82")).toByte(),
                (Integer.parseInt("107") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("56") + Integer.parseInt("58")).toByte(),
                (Integer.parseInt("0") + Integer.parseInt("111")).toByte(),
                (Integer.parseInt("81") + Integer.parseInt("35")).toByte(),
                (Integer.parseInt("-14") + Integer.parseInt("125")).toByte(),
                (Integer.parseInt("53") + Integer.parseInt("46")).toByte(),
                (Integer.parseInt("8") + Integer.parseInt("103")).toByte(),
                (Integer.parseInt("216") + Integer.parseInt("-108")).toByte()
            ).decodeToString()

    /**
     * Twenty-four bytes, forty-eight parses. Several operands here are larger than 127 on their
     * own. That is allowed, because only the Int total goes through toByte, and each total must
     * land on the byte intended for its position.
     */
    val text60: String
        get() =
            byteArrayOf(
                (Integer.parseInt("88") + Integer.parseInt("26")).toByte(),
                (Integer.parseInt("166") + Integer.parseInt("-65")).toByte(),
                (Integer.parseInt("208") + Integer.parseInt("-93")).toByte(),
                (Integer.parseInt("170") + Integer.parseInt("-53")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("104")).toByte(),
                (Integer.parseInt("234") + Integer.parseInt("-118")).toByte(),
                (Integer.parseInt("51") + Integer.parseInt("44")).toByte(),
                (Integer.parseInt("98") + Integer.parseInt("11")).toByte(),
                (Integer.parseInt("119") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("39")).toByte(),
                (Integer.parseInt("-11") + Integer.parseInt("106")).toByte(),
                (Integer.parseInt("2") + Integer.parseInt("103")).toByte(),
                (Integer.parseInt("87") + Integer.parseInt("28")).toByte(),
                (Integer.parseInt("177") + Integer.parseInt("-62")).toByte(),
                (Integer.parseInt("177") + Integer.parseInt("-60")).toByte(),
                (Integer.parseInt("57") + Integer.parseInt("48")).toByte(),
                (Integer.parseInt("93") + Integer.parseInt("17")).toByte(),
                (Integer.parseInt("160") + Integer.parseInt("-57")).toByte(),
                (Integer.parseInt("57") + Integer.parseInt("38")).toByte(),
                (Integer.parseInt("46") + Integer.parseInt("69")).toByte(),
                (Integer.parseInt("74") + Integer.parseInt("42")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-52")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("110")).toByte(),
                (Integer.parseInt("126") + Integer.parseInt("-25")).toByte()
            ).decodeToString()

    /**
     * Twenty-four entries, the same count as text60. Reading both properties performs two
     * independent decodes with no shared buffer. The order in which they are read makes no
     * difference to either result.
     */
    val text61: String
        get() =
            byteArrayOf(
                (Integer.parseInt("165") + Integer.parseInt("-51")).toByte(),
                (Integer.parseInt("211") + Integer.parseInt("-110")).toByte(),
                (Integer.parseInt("159") + Integer.parseInt("-44")).toByte(),
                (Integer.parseInt("13") + Integer.parseInt("104")).toByte(),
                (Integer.parseInt("4") + Integer.parseInt("104")).toByte(),
                (Integer.parseInt("8") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("197") + Integer.parseInt("-102")).toByte(),
                (Integer.parseInt("9") + Integer.parseInt("100")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-95")).toByte(),
                (Integer.parseInt("124") + Integer.parseInt("-2")).toByte(),
                (Integer.parseInt("171") + Integer.parseInt("-76")).toByte(),
                (Integer.parseInt("113") + Integer.parseInt("-13")).toByte(),
                (Integer.parseInt("22") + Integer.parseInt("89")).toByte(),
                (Integer.parseInt("63") + Integer.parseInt("36")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("60") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("30") + Integer.parseInt("71")).toByte(),
                (Integer.parseInt("218") + Integer.parseInt("-108")).toByte(),
                (Integer.parseInt("132") + Integer.parseInt("-16")).toByte(),
                (Integer.parseInt("-24") + Integer.parseInt("119")).toByte(),
                (Integer.parseInt("81") + Integer.parseInt("18")).toByte(),
                (Integer.parseInt("230") + Integer.parseInt("-119")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("67")).toByte(),
                (Integer.parseInt("164") + Integer.parseInt("-63")).toByte()
            ).decodeToString()

    /**
     * Twenty-one bytes, a count shared by text33 and by every getter from text62 through text71. A
     * shared length says nothing about content. Whether any two of these return equal Strings can
     * be settled only by comparing their sums position by position.
     */
    val text62: String
        get() =
            byteArrayOf(
                (Integer.parseInt("145") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("140") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("131") + Integer.parseInt("-14")).toByte(),
                (Integer.parseInt("215") + Integer.parseInt("-107")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("16")).toByte(),
                (Integer.parseInt("-7") + Integer.parseInt("102")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("85")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("32")).toByte(),
                (Integer.parseInt("151") + Integer.parseInt("-35")).toByte(),
                (Integer.parseInt("115") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("196") + Integer.parseInt("-101")).toByte(),
                (Integer.parseInt("208") + Integer.parseInt("-105")).toByte(),
                (Integer.parseInt("114") + Integer.parseInt("0")).toByte(),
                (Integer.parseInt("235") + Integer.parseInt("-124")).toByte(),
                (Integer.parseInt("9") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("202") + Integer.parseInt("-90")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("-6")).toByte(),
                (Integer.parseInt("23") + Integer.parseInt("76")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("77")).toByte(),
                (Integer.parseInt("154") + Integer.parseInt("-45")).toByte()
            ).decodeToString()

    /**
     * Twenty-one entries. If two getters in the object happened to produce the same text, each
     * would still run its own forty-two parses. The object does not detect duplicates or share
     * results between getters.
     */
    val text63: String
        get() =
            byteArrayOf(
                (Integer.parseInt("179") + Integer.parseInt("-65")).toByte(),
                (Integer.parseInt("-13") + Integer.parseInt("114")).toByte(),
                (Integer.parseInt("201") + Integer.parseInt("-86")).toByte(),
                (Integer.parseInt("157") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("52") + Integer.parseInt("56")).toByte(),
                (Integer.parseInt("86") + Integer.parseInt("30")).toByte(),
                (Integer.parseInt("127") + Integer.parseInt("-32")).toByte(),
                (Integer.parseInt("168") + Integer.parseInt("-68")).toByte(),
                (Integer.parseInt("70") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("99") + Integer.parseInt("17")).toByte(),
                (Integer.parseInt("102") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("117") + Integer.parseInt("-22")).toByte(),
                (Integer.parseInt("172") + Integer.parseInt("-69")).toByte(),
                (Integer.parseInt("178") + Integer.parseInt("-64")).toByte(),
                (Integer.parseInt("106") + Integer.parseInt("5")).toByte(),
                (Integer.parseInt("139") + Integer.parseInt("-22")).toByte(),
                (Integer.parseInt("218") + Integer.parseInt("-106")).toByte(),
                (Integer.parseInt("-31") + Integer.parseInt("126")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("83")).toByte(),
                (Integer.parseInt("8") + Integer.parseInt("103")).toByte(),
                (Integer.parseInt("-26") + Integer.parseInt("126")).toByte()
            ).decodeToString()

    /**
     * Twenty-one bytes. A negative first operand with a larger positive second one gives the same
     * sum as the reverse order. Addition is commutative, and both operands are parsed before they
     * are added.
     */
    val text64: String
        get() =
            byteArrayOf(
                (Integer.parseInt("42") + Integer.parseInt("72")).toByte(),
                (Integer.parseInt("35") + Integer.parseInt("66")).toByte(),
                (Integer.parseInt("64") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("52") + Integer.parseInt("65")).toByte(),
                (Integer.parseInt("116") + Integer.parseInt("-8")).toByte(),
                (Integer.parseInt("128") + Integer.parseInt("-12")).toByte(),
                (Integer.parseInt("60") + Integer.parseInt("35")).toByte(),
                (Integer.parseInt("204") + Integer.parseInt("-104")).toByte(),
                (Integer.parseInt("144") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("120") + Integer.parseInt("-4")).toByte(),
                (Integer.parseInt("43") + Integer.parseInt("54")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-54")).toByte(),
                (Integer.parseInt("168") + Integer.parseInt("-65")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("37")).toByte(),
                (Integer.parseInt("174") + Integer.parseInt("-63")).toByte(),
                (Integer.parseInt("212") + Integer.parseInt("-95")).toByte(),
                (Integer.parseInt("41") + Integer.parseInt("71")).toByte(),
                (Integer.parseInt("159") + Integer.parseInt("-64")).toByte(),
                (Integer.parseInt("23") + Integer.parseInt("77")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("-60") + Integer.parseInt("109")).toByte()
            ).decodeToString()

    /**
     * Twenty-one entries. When the bytes form valid UTF-8, calling encodeToByteArray on the result
     * gives back the same bytes. When they do not, the round trip fails, because each replaced
     * sequence re-encodes as the three bytes of U+FFFD.
     */
    val text65: String
        get() =
            byteArrayOf(
                (Integer.parseInt("195") + Integer.parseInt("-81")).toByte(),
                (Integer.parseInt("25") + Integer.parseInt("76")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-60")).toByte(),
                (Integer.parseInt("224") + Integer.parseInt("-107")).toByte(),
                (Integer.parseInt("212") + Integer.parseInt("-104")).toByte(),
                (Integer.parseInt("121") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("-19") + Integer.parseInt("114")).toByte(),
                (Integer.parseInt("99") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("84") + Integer.parseInt("13")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("199") + Integer.parseInt("-102")).toByte(),
                (Integer.parseInt("45") + Integer.parseInt("50")).toByte(),
                (Integer.parseInt("17") + Integer.parseInt("86")).toByte(),
                (Integer.parseInt("232") + Integer.parseInt("-118")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-62")).toByte(),
                (Integer.parseInt("224") + Integer.parseInt("-107")).toByte(),
                (Integer.parseInt("44") + Integer.parseInt("68")).toByte(),
                (Integer.parseInt("5") + Integer.parseInt("90")).toByte(),
                (Integer.parseInt("32") + Integer.parseInt("68")).toByte(),
                (Integer.parseInt("30") + Integer.parseInt("73")).toByte(),
                (Integer.parseInt("59") + Integer.parseInt("-9")).toByte()
            ).decodeToString()

    /**
     * Twenty-one bytes. A four-byte UTF-8 sequence decodes to one code point that takes two UTF-16
     * units. Where such a sequence is present, the String's length and its codePointCount differ.
     */
    val text66: String
        get() =
            byteArrayOf(
                (Integer.parseInt("64") + Integer.parseInt("50")).toByte(),
                (Integer.parseInt("214") + Integer.parseInt("-113")).toByte(),
                (Integer.parseInt("26") + Integer.parseInt("89")).toByte(),
                (Integer.parseInt("-5") + Integer.parseInt("122")).toByte(),
                (Integer.parseInt("151") + Integer.parseInt("-43")).toByte(),
                (Integer.parseInt("22") + Integer.parseInt("94")).toByte(),
                (Integer.parseInt("154") + Integer.parseInt("-59")).toByte(),
                (Integer.parseInt("-1") + Integer.parseInt("101")).toByte(),
                (Integer.parseInt("108") + Integer.parseInt("-11")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("82")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("63")).toByte(),
                (Integer.parseInt("174") + Integer.parseInt("-79")).toByte(),
                (Integer.parseInt("186") + Integer.parseInt("-83")).toByte(),
                (Integer.parseInt("59") + Integer.parseInt("55")).toByte(),
                (Integer.parseInt("54") + Integer.parseInt("57")).toByte(),
                (Integer.parseInt("31") + Integer.parseInt("86")).toByte(),
                (Integer.parseInt("227") + Integer.parseInt("-115")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("18") + Integer.parseInt("82")).toByte(),
                (Integer.parseInt("25") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("-68") + Integer.parseInt("119")).toByte()
            ).decodeToString()

    /**
     * Twenty-one entries. When the returned value is written to a file or stream, the writer
     * encodes it again in its own charset. For valid input, only a UTF-8 writer gives back these
     * exact bytes.
     */
    val text67: String
        get() =
            byteArrayOf(
                (Integer.parseInt("87") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("40") + Integer.parseInt("61")).toByte(),
                (Integer.parseInt("164") + Integer.parseInt("-49")).toByte(),
                (Integer.parseInt("51") + Integer.parseInt("66")).toByte(),
                (Integer.parseInt("144") + Integer.parseInt("-36")).toByte(),
                (Integer.parseInt("53") + Integer.parseInt("63")).toByte(),
                (Integer.parseInt("9") + Integer.parseInt("86")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("23")).toByte(),
                (Integer.parseInt("193") + Integer.parseInt("-96")).toByte(),
                (Integer.parseInt("163") + Integer.parseInt("-47")).toByte(),
                (Integer.parseInt("137") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("76") + Integer.parseInt("27")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("116")).toByte(),
                (Integer.parseInt("166") + Integer.parseInt("-55")).toByte(),
                (Integer.parseInt("158") + Integer.parseInt("-41")).toByte(),
                (Integer.parseInt("59") + Integer.parseInt("53")).toByte(),
                (Integer.parseInt("122") + Integer.parseInt("-27")).toByte(),
                (Integer.parseInt("152") + Integer.parseInt("-52")).toByte(),
                (Integer.parseInt("182") + Integer.parseInt("-79")).toByte(),
                (Integer.parseInt("-67") + Integer.parseInt("119")).toByte()
            ).decodeToString()

    /**
     * Twenty-one bytes. The value comes from a method call at run time, not from a constant. It
     * cannot be used where Kotlin requires a compile-time constant, such as an annotation argument
     * or the initializer of a const val.
     */
    val text68: String
        get() =
            byteArrayOf(
                (Integer.parseInt("132") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("95") + Integer.parseInt("6")).toByte(),
                (Integer.parseInt("76") + Integer.parseInt("39")).toByte(),
                (Integer.parseInt("23") + Integer.parseInt("94")).toByte(),
                (Integer.parseInt("151") + Integer.parseInt("-43")).toByte(),
                (Integer.parseInt("198") + Integer.parseInt("-82")).toByte(),
                (Integer.parseInt("26") + Integer.parseInt("69")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("85")).toByte(),
                (Integer.parseInt("29") + Integer.parseInt("68")).toByte(),
                (Integer.parseInt("88") + Integer.parseInt("28")).toByte(),
                (Integer.parseInt("121") + Integer.parseInt("-24")).toByte(),
                (Integer.parseInt("93") + Integer.parseInt("2")).toByte(),
                (Integer.parseInt("118") + Integer.parseInt("-15")).toByte(),
                (Integer.parseInt("236") + Integer.parseInt("-122")).toByte(),
                (Integer.parseInt("110") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("182") + Integer.parseInt("-65")).toByte(),
                (Integer.parseInt("215") + Integer.parseInt("-103")).toByte(),
                (Integer.parseInt("220") + Integer.parseInt("-125")).toByte(),
                (Integer.parseInt("208") + Integer.parseInt("-108")).toByte(),
                (Integer.parseInt("-23") + Integer.parseInt("126")).toByte(),
                (Integer.parseInt("171") + Integer.parseInt("-118")).toByte()
            ).decodeToString()

    /**
     * Twenty-one entries, forty-two parses. Every mention of the property is a separate call. A
     * string template or expression that refers to text69 twice decodes it twice.
     */
    val text69: String
        get() =
            byteArrayOf(
                (Integer.parseInt("114") + Integer.parseInt("0")).toByte(),
                (Integer.parseInt("63") + Integer.parseInt("38")).toByte(),
                (Integer.parseInt("63") + Integer.parseInt("52")).toByte(),
                (Integer.parseInt("147") + Integer.parseInt("-30")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("7")).toByte(),
                (Integer.parseInt("11") + Integer.parseInt("105")).toByte(),
                (Integer.parseInt("136") + Integer.parseInt("-41")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("20")).toByte(),
                (Integer.parseInt("200") + Integer.parseInt("-103")).toByte(),
                (Integer.parseInt("157") + Integer.parseInt("-41")).toByte(),
                (Integer.parseInt("82") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("183") + Integer.parseInt("-88")).toByte(),
                (Integer.parseInt("-1") + Integer.parseInt("104")).toByte(),
                (Integer.parseInt("125") + Integer.parseInt("-11")).toByte(),
                (Integer.parseInt("129") + Integer.parseInt("-18")).toByte(),
                (Integer.parseInt("238") + Integer.parseInt("-121")).toByte(),
                (Integer.parseInt("151") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("207") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("225") + Integer.parseInt("-125")).toByte(),
                (Integer.parseInt("129") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("20") + Integer.parseInt("35")).toByte()
            ).decodeToString()

    /**
     * Twenty-one bytes. StringTable is a Kotlin object declaration, so Kotlin callers read
     * StringTable.text70 on its single instance. No construction or setup call is needed before
     * the first read.
     */
    val text70: String
        get() =
            byteArrayOf(
                (Integer.parseInt("74") + Integer.parseInt("40")).toByte(),
                (Integer.parseInt("132") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("34") + Integer.parseInt("81")).toByte(),
                (Integer.parseInt("230") + Integer.parseInt("-113")).toByte(),
                (Integer.parseInt("157") + Integer.parseInt("-49")).toByte(),
                (Integer.parseInt("-7") + Integer.parseInt("123")).toByte(),
                (Integer.parseInt("124") + Integer.parseInt("-29")).toByte(),
                (Integer.parseInt("51") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("6") + Integer.parseInt("91")).toByte(),
                (Integer.parseInt("137") + Integer.parseInt("-21")).toByte(),
                (Integer.parseInt("163") + Integer.parseInt("-66")).toByte(),
                (Integer.parseInt("-25") + Integer.parseInt("120")).toByte(),
                (Integer.parseInt("180") + Integer.parseInt("-77")).toByte(),
                (Integer.parseInt("206") + Integer.parseInt("-92")).toByte(),
                (Integer.parseInt("59") + Integer.parseInt("52")).toByte(),
                (Integer.parseInt("83") + Integer.parseInt("34")).toByte(),
                (Integer.parseInt("143") + Integer.parseInt("-31")).toByte(),
                (Integer.parseInt("221") + Integer.parseInt("-126")).toByte(),
                (Integer.parseInt("225") + Integer.parseInt("-125")).toByte(),
                (Integer.parseInt("187") + Integer.parseInt("-84")).toByte(),
                (Integer.parseInt("-23") + Integer.parseInt("79")).toByte()
            ).decodeToString()

    /**
     * Twenty-one entries, the last getter with that count. Following Kotlin's rules for object
     * properties, Java callers reach it as StringTable.INSTANCE.getText71(). They receive the same
     * freshly built String as Kotlin callers.
     */
    val text71: String
        get() =
            byteArrayOf(
                (Integer.parseInt("5") + Integer.parseInt("109")).toByte(),
                (Integer.parseInt("7") + Integer.parseInt("94")).toByte(),
                (Integer.parseInt("108") + Integer.parseInt("7")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-58")).toByte(),
                (Integer.parseInt("111") + Integer.parseInt("-3")).toByte(),
                (Integer.parseInt("44") + Integer.parseInt("72")).toByte(),
                (Integer.parseInt("170") + Integer.parseInt("-75")).toByte(),
                (Integer.parseInt("105") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("52") + Integer.parseInt("45")).toByte(),
                (Integer.parseInt("95") + Integer.parseInt("21")).toByte(),
                (Integer.parseInt("-6") + Integer.parseInt("103")).toByte(),
                (Integer.parseInt("27") + Integer.parseInt("68")).toByte(),
                (Integer.parseInt("136") + Integer.parseInt("-33")).toByte(),
                (Integer.parseInt("239") + Integer.parseInt("-125")).toByte(),
                (Integer.parseInt("233") + Integer.parseInt("-122")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-32")).toByte(),
                (Integer.parseInt("215") + Integer.parseInt("-103")).toByte(),
                (Integer.parseInt("-13") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("226") + Integer.parseInt("-126")).toByte(),
                (Integer.parseInt("210") + Integer.parseInt("-107")).toByte(),
                (Integer.parseInt("115") + Integer.parseInt("-58")).toByte()
            ).decodeToString()

    /**
     * Twenty-two bytes, a count shared by text35 and by every getter from text72 through text78.
     * If one entry were duplicated by mistake, the text would grow to 23 bytes, and every later
     * byte would shift one position to the right.
     */
    val text72: String
        get() =
            byteArrayOf(
                (Integer.parseInt("151") + Integer.parseInt("-37")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("24")).toByte(),
                (Integer.parseInt("176") + Integer.parseInt("-61")).toByte(),
                (Integer.parseInt("115") + Integer.parseInt("2")).toByte(),
                (Integer.parseInt("96") + Integer.parseInt("12")).toByte(),
                (Integer.parseInt("219") + Integer.parseInt("-103")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("-6")).toByte(),
                (Integer.parseInt("160") + Integer.parseInt("-60")).toByte(),
                (Integer.parseInt("119") + Integer.parseInt("-22")).toByte(),
                (Integer.parseInt("38") + Integer.parseInt("78")).toByte(),
                (Integer.parseInt("136") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("94") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("117") + Integer.parseInt("-14")).toByte(),
                (Integer.parseInt("237") + Integer.parseInt("-123")).toByte(),
                (Integer.parseInt("203") + Integer.parseInt("-92")).toByte(),
                (Integer.parseInt("156") + Integer.parseInt("-39")).toByte(),
                (Integer.parseInt("231") + Integer.parseInt("-119")).toByte(),
                (Integer.parseInt("115") + Integer.parseInt("-20")).toByte(),
                (Integer.parseInt("133") + Integer.parseInt("-33")).toByte(),
                (Integer.parseInt("35") + Integer.parseInt("68")).toByte(),
                (Integer.parseInt("23") + Integer.parseInt("26")).toByte(),
                (Integer.parseInt("141") + Integer.parseInt("-93")).toByte()
            ).decodeToString()

    /**
     * Twenty-two entries, forty-four parseInt calls. parseInt comes from java.lang.Integer, so
     * this object relies on the JVM class library. The rest of the getter uses only Kotlin's
     * byteArrayOf, toByte and decodeToString.
     */
    val text73: String
        get() =
            byteArrayOf(
                (Integer.parseInt("144") + Integer.parseInt("-30")).toByte(),
                (Integer.parseInt("150") + Integer.parseInt("-49")).toByte(),
                (Integer.parseInt("125") + Integer.parseInt("-10")).toByte(),
                (Integer.parseInt("155") + Integer.parseInt("-38")).toByte(),
                (Integer.parseInt("111") + Integer.parseInt("-3")).toByte(),
                (Integer.parseInt("47") + Integer.parseInt("69")).toByte(),
                (Integer.parseInt("7") + Integer.parseInt("88")).toByte(),
                (Integer.parseInt("132") + Integer.parseInt("-32")).toByte(),
                (Integer.parseInt("41") + Integer.parseInt("56")).toByte(),
                (Integer.parseInt("98") + Integer.parseInt("18")).toByte(),
                (Integer.parseInt("137") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("-20") + Integer.parseInt("115")).toByte(),
                (Integer.parseInt("182") + Integer.parseInt("-79")).toByte(),
                (Integer.parseInt("213") + Integer.parseInt("-99")).toByte(),
                (Integer.parseInt("184") + Integer.parseInt("-73")).toByte(),
                (Integer.parseInt("88") + Integer.parseInt("29")).toByte(),
                (Integer.parseInt("23") + Integer.parseInt("89")).toByte(),
                (Integer.parseInt("143") + Integer.parseInt("-48")).toByte(),
                (Integer.parseInt("132") + Integer.parseInt("-32")).toByte(),
                (Integer.parseInt("180") + Integer.parseInt("-77")).toByte(),
                (Integer.parseInt("25") + Integer.parseInt("24")).toByte(),
                (Integer.parseInt("-7") + Integer.parseInt("56")).toByte()
            ).decodeToString()

    /**
     * Twenty-two bytes. Editing lines is the only way to change the output. The getter takes no
     * parameter, hook or setting that could feed into the result.
     */
    val text74: String
        get() =
            byteArrayOf(
                (Integer.parseInt("-12") + Integer.parseInt("126")).toByte(),
                (Integer.parseInt("35") + Integer.parseInt("66")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("44")).toByte(),
                (Integer.parseInt("98") + Integer.parseInt("19")).toByte(),
                (Integer.parseInt("-8") + Integer.parseInt("116")).toByte(),
                (Integer.parseInt("61") + Integer.parseInt("55")).toByte(),
                (Integer.parseInt("36") + Integer.parseInt("59")).toByte(),
                (Integer.parseInt("-10") + Integer.parseInt("110")).toByte(),
                (Integer.parseInt("76") + Integer.parseInt("21")).toByte(),
                (Integer.parseInt("121") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("64")).toByte(),
                (Integer.parseInt("80") + Integer.parseInt("15")).toByte(),
                (Integer.parseInt("188") + Integer.parseInt("-85")).toByte(),
                (Integer.parseInt("203") + Integer.parseInt("-89")).toByte(),
                (Integer.parseInt("60") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("22") + Integer.parseInt("95")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("11")).toByte(),
                (Integer.parseInt("121") + Integer.parseInt("-26")).toByte(),
                (Integer.parseInt("92") + Integer.parseInt("8")).toByte(),
                (Integer.parseInt("196") + Integer.parseInt("-93")).toByte(),
                (Integer.parseInt("130") + Integer.parseInt("-81")).toByte(),
                (Integer.parseInt("-54") + Integer.parseInt("104")).toByte()
            ).decodeToString()

    /**
     * Twenty-two entries. A byte that can only start a multibyte sequence must be followed by the
     * right number of continuation bytes, whose top two bits are 10. If those are missing, that
     * start byte is replaced on decode.
     */
    val text75: String
        get() =
            byteArrayOf(
                (Integer.parseInt("25") + Integer.parseInt("89")).toByte(),
                (Integer.parseInt("100") + Integer.parseInt("1")).toByte(),
                (Integer.parseInt("226") + Integer.parseInt("-111")).toByte(),
                (Integer.parseInt("17") + Integer.parseInt("100")).toByte(),
                (Integer.parseInt("227") + Integer.parseInt("-119")).toByte(),
                (Integer.parseInt("75") + Integer.parseInt("41")).toByte(),
                (Integer.parseInt("-24") + Integer.parseInt("119")).toByte(),
                (Integer.parseInt("194") + Integer.parseInt("-94")).toByte(),
                (Integer.parseInt("170") + Integer.parseInt("-73")).toByte(),
                (Integer.parseInt("129") + Integer.parseInt("-13")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-112")).toByte(),
                (Integer.parseInt("46") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("27") + Integer.parseInt("76")).toByte(),
                (Integer.parseInt("119") + Integer.parseInt("-5")).toByte(),
                (Integer.parseInt("151") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("75") + Integer.parseInt("42")).toByte(),
                (Integer.parseInt("15") + Integer.parseInt("97")).toByte(),
                (Integer.parseInt("10") + Integer.parseInt("85")).toByte(),
                (Integer.parseInt("-25") + Integer.parseInt("125")).toByte(),
                (Integer.parseInt("8") + Integer.parseInt("95")).toByte(),
                (Integer.parseInt("57") + Integer.parseInt("-8")).toByte(),
                (Integer.parseInt("76") + Integer.parseInt("-25")).toByte()
            ).decodeToString()

    /**
     * Twenty-two bytes, forty-four parses. Many second operands here are negative and rely on
     * their minus sign. If a minus were dropped by mistake, that byte would rise by twice the
     * operand's size: for example, -30 read as 30 adds 60 to the sum.
     */
    val text76: String
        get() =
            byteArrayOf(
                (Integer.parseInt("85") + Integer.parseInt("29")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-72")).toByte(),
                (Integer.parseInt("72") + Integer.parseInt("43")).toByte(),
                (Integer.parseInt("145") + Integer.parseInt("-28")).toByte(),
                (Integer.parseInt("153") + Integer.parseInt("-45")).toByte(),
                (Integer.parseInt("65") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("18")).toByte(),
                (Integer.parseInt("174") + Integer.parseInt("-74")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("64")).toByte(),
                (Integer.parseInt("27") + Integer.parseInt("89")).toByte(),
                (Integer.parseInt("11") + Integer.parseInt("86")).toByte(),
                (Integer.parseInt("-13") + Integer.parseInt("108")).toByte(),
                (Integer.parseInt("-16") + Integer.parseInt("119")).toByte(),
                (Integer.parseInt("73") + Integer.parseInt("41")).toByte(),
                (Integer.parseInt("188") + Integer.parseInt("-77")).toByte(),
                (Integer.parseInt("237") + Integer.parseInt("-120")).toByte(),
                (Integer.parseInt("124") + Integer.parseInt("-12")).toByte(),
                (Integer.parseInt("71") + Integer.parseInt("24")).toByte(),
                (Integer.parseInt("7") + Integer.parseInt("93")).toByte(),
                (Integer.parseInt("29") + Integer.parseInt("74")).toByte(),
                (Integer.parseInt("77") + Integer.parseInt("-28")).toByte(),
                (Integer.parseInt("-50") + Integer.parseInt("102")).toByte()
            ).decodeToString()

    /**
     * Twenty-two entries. The returned String's hashCode is computed from its characters. A cache
     * keyed by this value treats every read as the same key, even though each read allocates a new
     * object.
     */
    val text77: String
        get() =
            byteArrayOf(
                (Integer.parseInt("3") + Integer.parseInt("111")).toByte(),
                (Integer.parseInt("210") + Integer.parseInt("-109")).toByte(),
                (Integer.parseInt("101") + Integer.parseInt("14")).toByte(),
                (Integer.parseInt("132") + Integer.parseInt("-15")).toByte(),
                (Integer.parseInt("66") + Integer.parseInt("42")).toByte(),
                (Integer.parseInt("221") + Integer.parseInt("-105")).toByte(),
                (Integer.parseInt("166") + Integer.parseInt("-71")).toByte(),
                (Integer.parseInt("190") + Integer.parseInt("-90")).toByte(),
                (Integer.parseInt("63") + Integer.parseInt("34")).toByte(),
                (Integer.parseInt("214") + Integer.parseInt("-98")).toByte(),
                (Integer.parseInt("133") + Integer.parseInt("-36")).toByte(),
                (Integer.parseInt("166") + Integer.parseInt("-71")).toByte(),
                (Integer.parseInt("209") + Integer.parseInt("-106")).toByte(),
                (Integer.parseInt("189") + Integer.parseInt("-75")).toByte(),
                (Integer.parseInt("124") + Integer.parseInt("-13")).toByte(),
                (Integer.parseInt("-9") + Integer.parseInt("126")).toByte(),
                (Integer.parseInt("43") + Integer.parseInt("69")).toByte(),
                (Integer.parseInt("222") + Integer.parseInt("-127")).toByte(),
                (Integer.parseInt("200") + Integer.parseInt("-100")).toByte(),
                (Integer.parseInt("196") + Integer.parseInt("-93")).toByte(),
                (Integer.parseInt("36") + Integer.parseInt("13")).toByte(),
                (Integer.parseInt("128") + Integer.parseInt("-75")).toByte()
            ).decodeToString()

    /**
     * Twenty-two bytes, and the last getter before the object closes. Nothing in the object lists
     * or iterates over the textN properties. A getter added after this one would be reachable only
     * by its name.
     */
    val text78: String
        get() =
            byteArrayOf(
                (Integer.parseInt("125") + Integer.parseInt("-11")).toByte(),
                (Integer.parseInt("149") + Integer.parseInt("-48")).toByte(),
                (Integer.parseInt("204") + Integer.parseInt("-89")).toByte(),
                (Integer.parseInt("33") + Integer.parseInt("84")).toByte(),
                (Integer.parseInt("190") + Integer.parseInt("-82")).toByte(),
                (Integer.parseInt("190") + Integer.parseInt("-74")).toByte(),
                (Integer.parseInt("44") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("189") + Integer.parseInt("-89")).toByte(),
                (Integer.parseInt("88") + Integer.parseInt("9")).toByte(),
                (Integer.parseInt("127") + Integer.parseInt("-11")).toByte(),
                (Integer.parseInt("189") + Integer.parseInt("-92")).toByte(),
                (Integer.parseInt("144") + Integer.parseInt("-49")).toByte(),
                (Integer.parseInt("143") + Integer.parseInt("-40")).toByte(),
                (Integer.parseInt("237") + Integer.parseInt("-123")).toByte(),
                (Integer.parseInt("78") + Integer.parseInt("33")).toByte(),
                (Integer.parseInt("123") + Integer.parseInt("-6")).toByte(),
                (Integer.parseInt("175") + Integer.parseInt("-63")).toByte(),
                (Integer.parseInt("46") + Integer.parseInt("49")).toByte(),
                (Integer.parseInt("41") + Integer.parseInt("59")).toByte(),
                (Integer.parseInt("173") + Integer.parseInt("-70")).toByte(),
                (Integer.parseInt("-2") + Integer.parseInt("51")).toByte(),
                (Integer.parseInt("137") + Integer.parseInt("-83")).toByte()
            ).decodeToString()
}
