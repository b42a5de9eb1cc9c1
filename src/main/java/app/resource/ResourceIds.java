/*
 * Holds two kinds of public constants: int arrays STYLEABLE_1 through STYLEABLE_142 that list ids,
 * and int constants STYLEABLE_n_INDEX_i that give a position inside array STYLEABLE_n. A caller
 * reads an id as STYLEABLE_n[STYLEABLE_n_INDEX_i], so each index constant is bound to the order of
 * elements in its array, and the two must change together. Every index constant here equals the i
 * in its own name and is below the length of its array. The class has no methods and keeps no
 * state besides these static finals, which are set once when the class is initialized and are
 * shared by every reader.
 */
package app.resource;

/**
 * Attribute id arrays for styled views. {@code STYLEABLE_n_INDEX_i} is the position of an
 * attribute within the array {@code STYLEABLE_n}.
 */
public final class ResourceIds {

    /**
     * The index constants are compile-time constants, so the compiler copies their values into
     * each class that uses them; after one changes, those classes must be recompiled or they keep
     * the old number. Example: STYLEABLE_29_INDEX_14 = 14 selects the fifteenth element of
     * STYLEABLE_29. Positions 0 to 6 hold seven ids below 2130968000, and positions 7 to 14 run
     * 2130968778, 2130968779, 2130968783, 2130968784, 2130968787, 2130968788, 2130968789,
     * 2130968791, so the result is 2130968791.
     */
    public static final int STYLEABLE_29_INDEX_14 = 14;
    /**
     * STYLEABLE_77 has ten elements, and this class names all ten positions, 0 through 9. For
     * example, index 2 gives 16843193, the third of the four consecutive ids 16843191 to 16843194
     * at the front of that array.
     */
    public static final int STYLEABLE_77_INDEX_2 = 2;
    /**
     * STYLEABLE_88 holds five ids, and its indices 0 to 4 are all named, so index 1 returns
     * 2130969353. An index of 5 or more would throw ArrayIndexOutOfBoundsException, since the
     * array ends at position 4.
     */
    public static final int STYLEABLE_88_INDEX_1 = 1;
    /**
     * In STYLEABLE_132, positions 0 to 6 hold seven smaller ids, and positions 7 to 17 hold the
     * run 2130968710 to 2130968720. Index 15 is therefore eight steps into that run and yields
     * 2130968718.
     */
    public static final int STYLEABLE_132_INDEX_15 = 15;
    /**
     * STYLEABLE_132 ends with the run 2130969732 to 2130969738 at positions 62 to 68, followed by
     * 2130969765, 2130969766 and 2130969767 at 69 to 71, so index 69 yields 2130969765.
     */
    public static final int STYLEABLE_132_INDEX_69 = 69;
    /**
     * Declarations for different arrays are interleaved rather than grouped. Their order has no
     * effect, because each field is a literal and none refers to another, so a new index can be
     * placed anywhere in the class.
     */
    public static final int STYLEABLE_29_INDEX_15 = 15;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_88_INDEX_2 = 2;
    /**
     * STYLEABLE_120 has ten elements, and indices 0 to 9 are all named. Index 0 returns 16843039,
     * the only id in that array below 2130968000, and the remaining nine follow in ascending
     * order.
     */
    public static final int STYLEABLE_120_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_16 = 16;
    public static final int STYLEABLE_132_INDEX_70 = 70;
    public static final int STYLEABLE_29_INDEX_16 = 16;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    public static final int STYLEABLE_88_INDEX_3 = 3;
    public static final int STYLEABLE_120_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_17 = 17;
    /**
     * Index 71 is the last valid position of STYLEABLE_132, whose length is 72, and it returns
     * 2130969767. Appending an id to that array leaves this value correct, but inserting one
     * anywhere before it would make 71 point at what used to be at 70.
     */
    public static final int STYLEABLE_132_INDEX_71 = 71;
    public static final int STYLEABLE_29_INDEX_17 = 17;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_88_INDEX_4 = 4;
    public static final int STYLEABLE_120_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_18 = 18;
    public static final int STYLEABLE_29_INDEX_18 = 18;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_120_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_19 = 19;
    /**
     * STYLEABLE_133 has three elements, 16842804, 2130969029 and 2130969030, and indices 0, 1 and
     * 2 cover all of them.
     */
    public static final int STYLEABLE_133_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_19 = 19;
    /**
     * STYLEABLE_47 has seven elements, and its named indices are 0 and 2 through 6. Index 0 gives
     * 2130968832 and index 2 gives 2130969058; position 1, which holds 2130969013, has no constant
     * here.
     */
    public static final int STYLEABLE_47_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    public static final int STYLEABLE_120_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_20 = 20;
    public static final int STYLEABLE_133_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_20 = 20;
    public static final int STYLEABLE_47_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_8 = 8;
    public static final int STYLEABLE_120_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_21 = 21;
    public static final int STYLEABLE_133_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_21 = 21;
    public static final int STYLEABLE_47_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_9 = 9;
    public static final int STYLEABLE_120_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_22 = 22;
    public static final int STYLEABLE_29_INDEX_22 = 22;
    public static final int STYLEABLE_47_INDEX_4 = 4;
    /**
     * STYLEABLE_73 has six elements: two below 2130968000, then 2130969701 to 2130969704. Indices
     * 0 to 5 name each of them, so index 2 returns 2130969701.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_23 = 23;
    public static final int STYLEABLE_29_INDEX_23 = 23;
    public static final int STYLEABLE_47_INDEX_5 = 5;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    /**
     * STYLEABLE_78 has thirteen elements. Its named indices are 0 to 7 and then 11 and 12, so
     * index 11 returns 2130969751 and index 12, the last position, returns 2130969752.
     */
    public static final int STYLEABLE_78_INDEX_0 = 0;
    public static final int STYLEABLE_120_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_24 = 24;
    /**
     * STYLEABLE_24 has twenty-four elements, and its named indices run from 0 to 21 and then 23.
     * Index 0 returns 16843039, index 21 returns 2130969652, and index 23, the last position,
     * returns 2130969685.
     */
    public static final int STYLEABLE_24_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_24 = 24;
    public static final int STYLEABLE_47_INDEX_6 = 6;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_78_INDEX_1 = 1;
    public static final int STYLEABLE_120_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_25 = 25;
    public static final int STYLEABLE_24_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_25 = 25;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_78_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_26 = 26;
    public static final int STYLEABLE_24_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_26 = 26;
    /**
     * STYLEABLE_48 holds 2130968687 and 2130968688 at positions 0 and 1, and both positions are
     * named.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_78_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_27 = 27;
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_27 = 27;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_78_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_28 = 28;
    public static final int STYLEABLE_24_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_28 = 28;
    public static final int STYLEABLE_78_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_29 = 29;
    public static final int STYLEABLE_24_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_29 = 29;
    /**
     * STYLEABLE_49 has seventeen elements, and indices 0 to 12, 15 and 16 are named. Index 15
     * returns 2130969693, and index 16, the last position, returns 2130969969.
     */
    public static final int STYLEABLE_49_INDEX_0 = 0;
    /**
     * STYLEABLE_74 has twenty-two elements, and indices 0 to 16 and 19 to 21 are named. Index 5
     * returns 16843237, the last of its six ids below 2130968000, and index 6 returns 2130968666,
     * the first of the larger ones.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_78_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_30 = 30;
    public static final int STYLEABLE_24_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_30 = 30;
    public static final int STYLEABLE_49_INDEX_1 = 1;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_78_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_31 = 31;
    public static final int STYLEABLE_24_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_31 = 31;
    public static final int STYLEABLE_49_INDEX_2 = 2;
    public static final int STYLEABLE_74_INDEX_2 = 2;
    public static final int STYLEABLE_78_INDEX_11 = 11;
    public static final int STYLEABLE_132_INDEX_32 = 32;
    public static final int STYLEABLE_24_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_32 = 32;
    public static final int STYLEABLE_49_INDEX_3 = 3;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_78_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_33 = 33;
    public static final int STYLEABLE_24_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_33 = 33;
    public static final int STYLEABLE_49_INDEX_4 = 4;
    public static final int STYLEABLE_74_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_34 = 34;
    public static final int STYLEABLE_24_INDEX_10 = 10;
    public static final int STYLEABLE_29_INDEX_34 = 34;
    public static final int STYLEABLE_49_INDEX_5 = 5;
    public static final int STYLEABLE_74_INDEX_5 = 5;
    /**
     * STYLEABLE_79 has eleven elements, and every position except 5 has a named index here. Index
     * 6 returns 2130968769, and index 10, the last position, returns 2130969971.
     */
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_35 = 35;
    public static final int STYLEABLE_24_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_35 = 35;
    public static final int STYLEABLE_49_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_6 = 6;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    /**
     * STYLEABLE_130 has sixteen elements, and indices 0 to 10, 12 and 14 are named. Index 12
     * returns 2130969120, the first id at or above 2130968000 in that array, and index 14 returns
     * 2130969816.
     */
    public static final int STYLEABLE_130_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_36 = 36;
    public static final int STYLEABLE_24_INDEX_12 = 12;
    public static final int STYLEABLE_29_INDEX_36 = 36;
    public static final int STYLEABLE_49_INDEX_7 = 7;
    public static final int STYLEABLE_74_INDEX_7 = 7;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_37 = 37;
    public static final int STYLEABLE_24_INDEX_13 = 13;
    public static final int STYLEABLE_29_INDEX_37 = 37;
    public static final int STYLEABLE_49_INDEX_8 = 8;
    public static final int STYLEABLE_74_INDEX_8 = 8;
    public static final int STYLEABLE_79_INDEX_3 = 3;
    /**
     * STYLEABLE_107 holds a single id, 2130969415, so 0 is its only valid index. The same id sits
     * at position 1 of STYLEABLE_33, so an index is meaningful only together with its own array.
     */
    public static final int STYLEABLE_107_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_38 = 38;
    public static final int STYLEABLE_24_INDEX_14 = 14;
    /**
     * After index 37, the named indices of STYLEABLE_29 continue at 39, 40 and 41. Index 39
     * returns 2130969693, and index 41, the last of 42 positions, returns 2130969876.
     */
    public static final int STYLEABLE_29_INDEX_39 = 39;
    public static final int STYLEABLE_49_INDEX_9 = 9;
    public static final int STYLEABLE_74_INDEX_9 = 9;
    public static final int STYLEABLE_79_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_39 = 39;
    public static final int STYLEABLE_24_INDEX_15 = 15;
    public static final int STYLEABLE_29_INDEX_40 = 40;
    public static final int STYLEABLE_49_INDEX_10 = 10;
    public static final int STYLEABLE_74_INDEX_10 = 10;
    public static final int STYLEABLE_79_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_40 = 40;
    public static final int STYLEABLE_24_INDEX_16 = 16;
    public static final int STYLEABLE_29_INDEX_41 = 41;
    public static final int STYLEABLE_49_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_11 = 11;
    public static final int STYLEABLE_79_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_41 = 41;
    public static final int STYLEABLE_24_INDEX_17 = 17;
    public static final int STYLEABLE_49_INDEX_12 = 12;
    public static final int STYLEABLE_74_INDEX_12 = 12;
    public static final int STYLEABLE_79_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_42 = 42;
    public static final int STYLEABLE_24_INDEX_18 = 18;
    /**
     * STYLEABLE_30 has seven elements, and indices 0 to 6 cover all of them. Index 4 returns
     * 2130969649, which is element 2 of STYLEABLE_75, so equal ids can sit at different positions
     * in different arrays.
     */
    public static final int STYLEABLE_30_INDEX_0 = 0;
    public static final int STYLEABLE_49_INDEX_15 = 15;
    public static final int STYLEABLE_74_INDEX_13 = 13;
    public static final int STYLEABLE_79_INDEX_9 = 9;
    public static final int STYLEABLE_130_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_43 = 43;
    public static final int STYLEABLE_24_INDEX_19 = 19;
    public static final int STYLEABLE_30_INDEX_1 = 1;
    public static final int STYLEABLE_49_INDEX_16 = 16;
    public static final int STYLEABLE_74_INDEX_14 = 14;
    public static final int STYLEABLE_79_INDEX_10 = 10;
    /**
     * STYLEABLE_112 holds only 2130968694, which is reached with index 0.
     */
    public static final int STYLEABLE_112_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_44 = 44;
    public static final int STYLEABLE_24_INDEX_20 = 20;
    public static final int STYLEABLE_30_INDEX_2 = 2;
    public static final int STYLEABLE_74_INDEX_15 = 15;
    public static final int STYLEABLE_130_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_45 = 45;
    public static final int STYLEABLE_24_INDEX_21 = 21;
    public static final int STYLEABLE_30_INDEX_3 = 3;
    /**
     * STYLEABLE_50 holds only 2130968687, which is also element 0 of STYLEABLE_48. Both arrays
     * return the same id for index 0, but STYLEABLE_48 has a second position that STYLEABLE_50
     * lacks, so index 1 is valid only for STYLEABLE_48.
     */
    public static final int STYLEABLE_50_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_16 = 16;
    public static final int STYLEABLE_130_INDEX_10 = 10;
    public static final int STYLEABLE_132_INDEX_46 = 46;
    public static final int STYLEABLE_24_INDEX_23 = 23;
    public static final int STYLEABLE_30_INDEX_4 = 4;
    public static final int STYLEABLE_74_INDEX_19 = 19;
    public static final int STYLEABLE_130_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_47 = 47;
    public static final int STYLEABLE_30_INDEX_5 = 5;
    /**
     * STYLEABLE_51 holds 2130969220 and 2130969332, and indices 0 and 1 name both of them.
     */
    public static final int STYLEABLE_51_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_20 = 20;
    /**
     * STYLEABLE_82 holds 2130968737 and 2130969971. The same two ids are positions 5 and 10 of
     * STYLEABLE_79, so STYLEABLE_82_INDEX_1 = 1 and position 10 of STYLEABLE_79 reach one id
     * through different numbers.
     */
    public static final int STYLEABLE_82_INDEX_0 = 0;
    /**
     * STYLEABLE_115 has ten elements, named by indices 0 to 9. Its ids run 2130968913 to
     * 2130968917 and then 2130968919 to 2130968923, so index 5 returns 2130968919, not 2130968918;
     * the position cannot be worked out by subtracting from the first id.
     */
    public static final int STYLEABLE_115_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_14 = 14;
    public static final int STYLEABLE_132_INDEX_48 = 48;
    public static final int STYLEABLE_30_INDEX_6 = 6;
    public static final int STYLEABLE_51_INDEX_1 = 1;
    public static final int STYLEABLE_74_INDEX_21 = 21;
    public static final int STYLEABLE_82_INDEX_1 = 1;
    public static final int STYLEABLE_115_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_49 = 49;
    public static final int STYLEABLE_115_INDEX_2 = 2;
    /**
     * STYLEABLE_131 holds only 2130969866, at index 0.
     */
    public static final int STYLEABLE_131_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_50 = 50;
    /**
     * Position 3 is the only named index of STYLEABLE_27, which has thirteen elements. It returns
     * 2130968752, which comes after 16843071, 16843072 and 2130968751 at positions 0 to 2.
     */
    public static final int STYLEABLE_27_INDEX_3 = 3;
    /**
     * STYLEABLE_75 has four elements, and indices 0 to 3 name all of them. Index 0 returns
     * 16842766, the same id that opens STYLEABLE_49 and STYLEABLE_132.
     */
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_115_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_51 = 51;
    /**
     * STYLEABLE_11 has nine elements, and indices 0 to 8 cover them. Indices 0 to 2 return its
     * three ids below 2130968000, and index 3 returns 2130969013.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int STYLEABLE_115_INDEX_4 = 4;
    /**
     * Index 0 of STYLEABLE_132 returns 16842766, its smallest element. Positions 0 to 59 and 62 to
     * 71 of that array all have names in this class, 70 constants in total, more than for any
     * other array here.
     */
    public static final int STYLEABLE_132_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_52 = 52;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_32_INDEX_1 = 1;
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_2 = 2;
    public static final int STYLEABLE_115_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_1 = 1;
    public static final int STYLEABLE_132_INDEX_53 = 53;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    /**
     * STYLEABLE_29 names indices 0 and 1 and then 3 onward. Index 1 returns 16842901, and index 3
     * returns 16842923.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_75_INDEX_3 = 3;
    public static final int STYLEABLE_115_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_54 = 54;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_115_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_55 = 55;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_3 = 3;
    public static final int STYLEABLE_33_INDEX_1 = 1;
    /**
     * STYLEABLE_76 has ten elements, and indices 1 to 4 and 6 to 9 are named. Index 1 returns
     * 2130968948, and index 9, the last position, returns 2130970057.
     */
    public static final int STYLEABLE_76_INDEX_1 = 1;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    public static final int STYLEABLE_115_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_56 = 56;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_4 = 4;
    public static final int STYLEABLE_33_INDEX_2 = 2;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    public static final int STYLEABLE_115_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_57 = 57;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_5 = 5;
    public static final int STYLEABLE_76_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_58 = 58;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_6 = 6;
    public static final int STYLEABLE_76_INDEX_4 = 4;
    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_7 = 7;
    public static final int STYLEABLE_132_INDEX_59 = 59;
    public static final int STYLEABLE_11_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_7 = 7;
    public static final int STYLEABLE_76_INDEX_6 = 6;
    public static final int STYLEABLE_86_INDEX_1 = 1;
    /**
     * STYLEABLE_117 has eight elements, and only indices 2 to 6 are named here. Index 2 returns
     * 16843840, and index 6 returns 2130969652.
     */
    public static final int STYLEABLE_117_INDEX_2 = 2;
    public static final int STYLEABLE_132_INDEX_8 = 8;
    public static final int STYLEABLE_132_INDEX_62 = 62;
    public static final int STYLEABLE_29_INDEX_8 = 8;
    public static final int STYLEABLE_76_INDEX_7 = 7;
    public static final int STYLEABLE_86_INDEX_2 = 2;
    public static final int STYLEABLE_117_INDEX_3 = 3;
    public static final int STYLEABLE_132_INDEX_9 = 9;
    public static final int STYLEABLE_132_INDEX_63 = 63;
    public static final int STYLEABLE_29_INDEX_9 = 9;
    public static final int STYLEABLE_76_INDEX_8 = 8;
    public static final int STYLEABLE_117_INDEX_4 = 4;
    public static final int STYLEABLE_132_INDEX_10 = 10;
    public static final int STYLEABLE_132_INDEX_64 = 64;
    /**
     * STYLEABLE_13 holds the consecutive ids 2130969322, 2130969323 and 2130969324, named by
     * indices 0, 1 and 2.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_10 = 10;
    public static final int STYLEABLE_76_INDEX_9 = 9;
    /**
     * STYLEABLE_87 holds 2130968820 and 2130969231, at indices 0 and 1.
     */
    public static final int STYLEABLE_87_INDEX_0 = 0;
    public static final int STYLEABLE_117_INDEX_5 = 5;
    public static final int STYLEABLE_132_INDEX_11 = 11;
    public static final int STYLEABLE_132_INDEX_65 = 65;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_11 = 11;
    public static final int STYLEABLE_87_INDEX_1 = 1;
    public static final int STYLEABLE_117_INDEX_6 = 6;
    public static final int STYLEABLE_132_INDEX_12 = 12;
    public static final int STYLEABLE_132_INDEX_66 = 66;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_12 = 12;
    public static final int STYLEABLE_77_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_13 = 13;
    public static final int STYLEABLE_132_INDEX_67 = 67;
    public static final int STYLEABLE_29_INDEX_13 = 13;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    /**
     * STYLEABLE_88_INDEX_0 returns 2130969351, the first of five ids. Index 0 is valid for every
     * non-empty array here, but not for the zero-length STYLEABLE_4 or STYLEABLE_14.
     */
    public static final int STYLEABLE_88_INDEX_0 = 0;
    public static final int STYLEABLE_132_INDEX_14 = 14;
    public static final int STYLEABLE_132_INDEX_68 = 68;
    /**
     * Each array is created by its own initializer when the class is initialized, in declaration
     * order. No array refers to another, so their order does not matter either. In STYLEABLE_1 the
     * ids are in ascending order, and 2130969013 sits at position 12. The same id is at position 3
     * of STYLEABLE_11, 0 of STYLEABLE_46, 1 of STYLEABLE_47, 4 of STYLEABLE_49, 9 of STYLEABLE_74
     * and 6 of STYLEABLE_120.
     */
    public static final int[] STYLEABLE_1 = new int[] { 2130968657, 2130968664, 2130968665, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130968941, 2130968973, 2130968974, 2130969013, 2130969146, 2130969154, 2130969160, 2130969161, 2130969165, 2130969185, 2130969209, 2130969350, 2130969516, 2130969580, 2130969599, 2130969600, 2130969759, 2130969763, 2130969905, 2130969920 };
    /**
     * A one-element array such as STYLEABLE_2 accepts only index 0. Its id, 16842931, also starts
     * STYLEABLE_43, STYLEABLE_68 and STYLEABLE_101.
     */
    public static final int[] STYLEABLE_2 = new int[] { 16842931 };
    public static final int[] STYLEABLE_3 = new int[] { 16843071 };
    /**
     * STYLEABLE_4 has length zero, so it has no valid index. Any element read throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times. STYLEABLE_14 is built
     * the same way.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    public static final int[] STYLEABLE_5 = new int[] { 2130968657, 2130968664, 2130968829, 2130969146, 2130969763, 2130969920 };
    public static final int[] STYLEABLE_6 = new int[] { 2130969047, 2130969191 };
    public static final int[] STYLEABLE_7 = new int[] { 16842994, 2130968730, 2130968733, 2130969338, 2130969339, 2130969511, 2130969697, 2130969705 };
    /**
     * STYLEABLE_8 and STYLEABLE_123 list the same six ids in the same order, but they are separate
     * array objects. So == between them is false while Arrays.equals is true, and an index valid
     * for one points at the same id in the other.
     */
    public static final int[] STYLEABLE_8 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] STYLEABLE_9 = new int[] { 16842960, 16843161 };
    public static final int[] STYLEABLE_10 = new int[] { 16843161, 16843849, 16843850, 16843851 };
    public static final int[] STYLEABLE_11 = new int[] { 16842964, 16843919, 16844096, 2130969013, 2130969048, 2130969327, 2130969328, 2130969329, 2130969749 };
    public static final int[] STYLEABLE_12 = new int[] { 2130969740, 2130969741, 2130969745, 2130969746 };
    public static final int[] STYLEABLE_13 = new int[] { 2130969322, 2130969323, 2130969324 };
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = new int[] { 16843033, 2130969728, 2130969901, 2130969903 };
    public static final int[] STYLEABLE_16 = new int[] { 16843074, 2130969897, 2130969898, 2130969899 };
    public static final int[] STYLEABLE_17 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    public static final int[] STYLEABLE_18 = new int[] { 16842804, 2130968651, 2130968652, 2130968653, 2130968654, 2130968655, 2130968989, 2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130968996, 2130968997, 2130969017, 2130969082, 2130969120, 2130969129, 2130969237, 2130969331, 2130969816, 2130969871 };
    /**
     * STYLEABLE_19 is one of the longest lists. At this size, one insertion or removal shifts
     * every later position by one, so any position number kept for it must be recounted after each
     * change.
     */
    public static final int[] STYLEABLE_19 = new int[] { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968616, 2130968620, 2130968621, 2130968622, 2130968623, 2130968649, 2130968703, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968735, 2130968736, 2130968775, 2130968786, 2130968842, 2130968843, 2130968844, 2130968846, 2130968847, 2130968848, 2130968849, 2130968868, 2130968870, 2130968881, 2130968910, 2130968964, 2130968969, 2130968970, 2130968979, 2130968984, 2130969001, 2130969002, 2130969006, 2130969007, 2130969009, 2130969160, 2130969179, 2130969334, 2130969335, 2130969336, 2130969337, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969550, 2130969551, 2130969552, 2130969579, 2130969581, 2130969608, 2130969610, 2130969611, 2130969612, 2130969640, 2130969645, 2130969647, 2130969648, 2130969716, 2130969717, 2130969777, 2130969839, 2130969841, 2130969842, 2130969843, 2130969845, 2130969846, 2130969847, 2130969848, 2130969859, 2130969860, 2130969923, 2130969924, 2130969927, 2130969928, 2130969977, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002 };
    public static final int[] STYLEABLE_20 = new int[] { 2130968658, 2130968668, 2130968669, 2130968671, 2130968672, 2130968673, 2130969162, 2130969163, 2130969435, 2130969525, 2130969975, 2130969976 };
    public static final int[] STYLEABLE_21 = new int[] { 16843065, 2130969151, 2130969186, 2130969454, 2130969686, 2130969688, 2130969936, 2130969939, 2130969944 };
    public static final int[] STYLEABLE_22 = new int[] { 2130968618, 2130968666, 2130969013, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969155, 2130969448, 2130969515, 2130969543, 2130969545, 2130969546, 2130969622 };
    public static final int[] STYLEABLE_23 = new int[] { 16843072, 2130968885, 2130969203 };
    public static final int[] STYLEABLE_24 = new int[] { 16843039, 16843040, 16843840, 2130968666, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968695, 2130968696, 2130968697, 2130968698, 2130969139, 2130969377, 2130969378, 2130969379, 2130969543, 2130969545, 2130969546, 2130969549, 2130969652, 2130969660, 2130969685 };
    public static final int[] STYLEABLE_25 = new int[] { 2130968629 };
    public static final int[] STYLEABLE_26 = new int[] { 2130969607, 2130969683 };
    public static final int[] STYLEABLE_27 = new int[] { 16843071, 16843072, 2130968751, 2130968752, 2130968753, 2130968755, 2130968756, 2130968757, 2130968901, 2130968902, 2130968904, 2130968905, 2130968907 };
    public static final int[] STYLEABLE_28 = new int[] { 16843016, 2130968772, 2130968773, 2130968774 };
    /**
     * STYLEABLE_29 has 42 elements: seven ids below 2130968000 at positions 0 to 6, and
     * thirty-five larger ones at 7 to 41, which matches its highest named index, 41. The array is
     * in ascending order, so a new id inserted at its sorted place would shift every named index
     * above that slot.
     */
    public static final int[] STYLEABLE_29 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968778, 2130968779, 2130968783, 2130968784, 2130968787, 2130968788, 2130968789, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968802, 2130968803, 2130968804, 2130968806, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130969031, 2130969152, 2130969166, 2130969171, 2130969626, 2130969652, 2130969660, 2130969693, 2130969861, 2130969876 };
    public static final int[] STYLEABLE_30 = new int[] { 2130968777, 2130968798, 2130968799, 2130968800, 2130969649, 2130969706, 2130969708 };
    public static final int[] STYLEABLE_31 = new int[] { 2130969187, 2130969189, 2130969190 };
    public static final int[] STYLEABLE_32 = new int[] { 2130968818, 2130968821 };
    public static final int[] STYLEABLE_33 = new int[] { 2130968819, 2130969415, 2130969650 };
    public static final int[] STYLEABLE_34 = new int[] { 2130968833, 2130968834, 2130968835, 2130968908, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969065, 2130969131, 2130969440, 2130969634, 2130969636, 2130969750, 2130969905, 2130969907, 2130969908, 2130969915, 2130969918, 2130969922 };
    public static final int[] STYLEABLE_35 = new int[] { 2130969252, 2130969253 };
    public static final int[] STYLEABLE_36 = new int[] { 16843173, 16843551, 16844359, 2130968630, 2130969233 };
    public static final int[] STYLEABLE_37 = new int[] { 16843015, 2130968727, 2130968737, 2130968738 };
    /**
     * STYLEABLE_38, STYLEABLE_39 and STYLEABLE_41 share long runs such as the ids from 2130969254
     * onward. Their leading lists differ, though, so those shared ids sit at different positions,
     * and a position counted in one of these arrays cannot be reused in another.
     */
    public static final int[] STYLEABLE_38 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968684, 2130968685, 2130968686, 2130968770, 2130968890, 2130968891, 2130968988, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969142, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969326, 2130969504, 2130969505, 2130969558, 2130969566, 2130969572, 2130969602, 2130969603, 2130969604, 2130969947, 2130969949, 2130969951, 2130969982 };
    public static final int[] STYLEABLE_39 = new int[] { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968684, 2130968685, 2130968686, 2130968770, 2130968810, 2130968811, 2130968812, 2130968813, 2130968814, 2130968887, 2130968890, 2130968891, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969142, 2130969245, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969320, 2130969326 };
    public static final int[] STYLEABLE_40 = new int[] { 2130968893, 2130969571 };
    public static final int[] STYLEABLE_41 = new int[] { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968635, 2130968638, 2130968684, 2130968685, 2130968686, 2130968770, 2130968886, 2130968890, 2130968891, 2130968962, 2130968988, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969142, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969296, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969326, 2130969504, 2130969505, 2130969558, 2130969566, 2130969572, 2130969604, 2130969949, 2130969951 };
    public static final int[] STYLEABLE_42 = new int[] { 2130969232, 2130969748 };
    public static final int[] STYLEABLE_43 = new int[] { 16842931, 2130969249, 2130969250, 2130969251, 2130969300, 2130969313, 2130969314 };
    public static final int[] STYLEABLE_44 = new int[] { 2130968647, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968942, 2130968943, 2130968944, 2130969450 };
    public static final int[] STYLEABLE_45 = new int[] { 2130968645, 2130968646, 2130968683, 2130968841, 2130968993, 2130969138, 2130969715, 2130969882 };
    public static final int[] STYLEABLE_46 = new int[] { 2130969013 };
    /**
     * In STYLEABLE_47, positions 4 and 5 hold 2130969152 and 2130969693. The same ids are
     * positions 33 and 39 of STYLEABLE_29.
     */
    public static final int[] STYLEABLE_47 = new int[] { 2130968832, 2130969013, 2130969058, 2130969059, 2130969152, 2130969693, 2130969698 };
    public static final int[] STYLEABLE_48 = new int[] { 2130968687, 2130968688 };
    public static final int[] STYLEABLE_49 = new int[] { 16842766, 2130968666, 2130968667, 2130968702, 2130969013, 2130969031, 2130969073, 2130969074, 2130969152, 2130969164, 2130969438, 2130969597, 2130969626, 2130969652, 2130969660, 2130969693, 2130969969 };
    public static final int[] STYLEABLE_50 = new int[] { 2130968687 };
    public static final int[] STYLEABLE_51 = new int[] { 2130969220, 2130969332 };
    public static final int[] STYLEABLE_52 = new int[] { 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127 };
    public static final int[] STYLEABLE_53 = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969119, 2130969128, 2130969129, 2130969130, 2130969956 };
    public static final int[] STYLEABLE_54 = new int[] { 16843017, 16843264, 2130969133 };
    public static final int[] STYLEABLE_55 = new int[] { 16842755, 16842960, 16842961 };
    public static final int[] STYLEABLE_56 = new int[] { 16842755, 16842961 };
    public static final int[] STYLEABLE_57 = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] STYLEABLE_58 = new int[] { 16843173, 16844052 };
    public static final int[] STYLEABLE_59 = new int[] { 2130968632, 2130968699, 2130968721, 2130968909, 2130968932, 2130969180, 2130969181, 2130969182, 2130969183, 2130969541, 2130969628, 2130969629, 2130969631, 2130969985 };
    public static final int[] STYLEABLE_60 = new int[] { 2130969377, 2130969378, 2130969379, 2130969543, 2130969545, 2130969546, 2130969549 };
    public static final int[] STYLEABLE_61 = new int[] { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969137, 2130969504, 2130969506, 2130969947, 2130969949, 2130969951 };
    public static final int[] STYLEABLE_62 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969137, 2130969504, 2130969506, 2130969949, 2130969951, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991 };
    public static final int[] STYLEABLE_63 = new int[] { 2130968934, 2130968988, 2130969137, 2130969230, 2130969506, 2130969558, 2130969560, 2130969561, 2130969562, 2130969563, 2130969709, 2130969949 };
    public static final int[] STYLEABLE_64 = new int[] { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968934, 2130969137, 2130969504, 2130969506, 2130969949, 2130969951, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990 };
    public static final int[] STYLEABLE_65 = new int[] { 2130969137, 2130969506, 2130969507, 2130969508, 2130969527, 2130969529, 2130969530, 2130969953, 2130969954, 2130969955, 2130969979, 2130969980, 2130969981 };
    public static final int[] STYLEABLE_66 = new int[] { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968684, 2130968685, 2130968686, 2130968770, 2130968890, 2130968891, 2130969142, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969301, 2130969302, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969315, 2130969326, 2130969436, 2130969443, 2130969453, 2130969457 };
    public static final int[] STYLEABLE_67 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968974, 2130968982, 2130969446, 2130969692 };
    public static final int[] STYLEABLE_68 = new int[] { 16842931, 16842996, 16842997, 16843137 };
    public static final int[] STYLEABLE_69 = new int[] { 2130969184, 2130969188 };
    public static final int[] STYLEABLE_70 = new int[] { 16843436, 16843437 };
    public static final int[] STYLEABLE_71 = new int[] { 2130968659, 2130968660, 2130968661, 2130968662 };
    public static final int[] STYLEABLE_72 = new int[] { 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392 };
    public static final int[] STYLEABLE_73 = new int[] { 16843296, 16843916, 2130969701, 2130969702, 2130969703, 2130969704 };
    public static final int[] STYLEABLE_74 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968666, 2130968667, 2130968918, 2130969013, 2130969165, 2130969167, 2130969168, 2130969169, 2130969172, 2130969173, 2130969626, 2130969652, 2130969660, 2130969751, 2130969752, 2130969921 };
    public static final int[] STYLEABLE_75 = new int[] { 16842766, 2130968776, 2130969649, 2130969708 };
    public static final int[] STYLEABLE_76 = new int[] { 16843277, 2130968948, 2130968949, 2130968950, 2130968951, 2130969522, 2130969609, 2130970055, 2130970056, 2130970057 };
    /**
     * The four leading ids of STYLEABLE_77, 16843191 to 16843194, are also positions 1 to 4 of
     * STYLEABLE_74. They sit one place later there because STYLEABLE_74 begins with 16842964.
     */
    public static final int[] STYLEABLE_77 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130969201, 2130969213, 2130969214, 2130969221, 2130969222, 2130969226 };
    /**
     * STYLEABLE_78 starts with 16843237. That id is position 5 in STYLEABLE_74 and position 6 in
     * STYLEABLE_29.
     */
    public static final int[] STYLEABLE_78 = new int[] { 16843237, 2130968754, 2130968778, 2130968780, 2130968781, 2130968782, 2130968783, 2130969626, 2130969652, 2130969660, 2130969742, 2130969751, 2130969752 };
    public static final int[] STYLEABLE_79 = new int[] { 16843015, 2130968727, 2130968729, 2130968731, 2130968732, 2130968737, 2130968769, 2130968785, 2130969036, 2130969043, 2130969971 };
    public static final int[] STYLEABLE_80 = new int[] { 2130969743, 2130969744 };
    public static final int[] STYLEABLE_81 = new int[] { 2130968975, 2130968980, 2130968981, 2130968983, 2130969238 };
    public static final int[] STYLEABLE_82 = new int[] { 2130968737, 2130969971 };
    public static final int[] STYLEABLE_83 = new int[] { 2130969652, 2130969660 };
    public static final int[] STYLEABLE_84 = new int[] { 2130969885, 2130969886, 2130969887, 2130969940, 2130969941, 2130969942 };
    public static final int[] STYLEABLE_85 = new int[] { 16843958, 16844159, 2130969331 };
    public static final int[] STYLEABLE_86 = new int[] { 16842804, 16844159, 2130969331 };
    public static final int[] STYLEABLE_87 = new int[] { 2130968820, 2130969231 };
    public static final int[] STYLEABLE_88 = new int[] { 2130969351, 2130969353, 2130969515, 2130969760, 2130969906 };
    public static final int[] STYLEABLE_89 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    public static final int[] STYLEABLE_90 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631, 2130968894, 2130969172, 2130969173, 2130969526, 2130969687, 2130969930 };
    public static final int[] STYLEABLE_91 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969596, 2130969753 };
    public static final int[] STYLEABLE_92 = new int[] { 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463 };
    public static final int[] STYLEABLE_93 = new int[] { 2130968635, 2130968638, 2130968988, 2130969503, 2130969505, 2130969558, 2130969602, 2130969603, 2130969604, 2130969949 };
    public static final int[] STYLEABLE_94 = new int[] { 2130969528, 2130969531 };
    public static final int[] STYLEABLE_95 = new int[] { 2130968642, 2130968933, 2130969245, 2130969464, 2130969504, 2130969694 };
    public static final int[] STYLEABLE_96 = new int[] { 2130968952, 2130969246 };
    public static final int[] STYLEABLE_97 = new int[] { 2130969812, 2130969813, 2130969814 };
    public static final int[] STYLEABLE_98 = new int[] { 16843093, 16843097, 16843173, 2130969376, 2130969652 };
    public static final int[] STYLEABLE_99 = new int[] { 2130968666, 2130969013, 2130969199, 2130969200, 2130969205, 2130969206, 2130969210, 2130969211, 2130969212, 2130969224, 2130969225, 2130969226, 2130969236, 2130969447 };
    public static final int[] STYLEABLE_100 = new int[] { 2130969145, 2130969208, 2130969449, 2130969543, 2130969549 };
    public static final int[] STYLEABLE_101 = new int[] { 16842931, 16842964, 16842973, 16843039, 2130968705, 2130968980, 2130968981, 2130968999, 2130969013, 2130969145, 2130969200, 2130969202, 2130969204, 2130969205, 2130969206, 2130969207, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969223, 2130969226, 2130969227, 2130969447, 2130969652, 2130969660, 2130969754, 2130969755, 2130969756, 2130969757, 2130969931 };
    public static final int[] STYLEABLE_102 = new int[] { 2130968817, 2130969810 };
    public static final int[] STYLEABLE_103 = new int[] { 2130968648, 2130968985, 2130968986, 2130968987, 2130969330, 2130969432, 2130969442, 2130969510, 2130969520, 2130969533, 2130969627, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969932, 2130969933, 2130969934 };
    public static final int[] STYLEABLE_104 = new int[] { 16843126, 16843465, 2130969540 };
    public static final int[] STYLEABLE_105 = new int[] { 2130969739 };
    public static final int[] STYLEABLE_106 = new int[] { 16842972, 16843551, 2130969288, 2130969504, 2130969982 };
    public static final int[] STYLEABLE_107 = new int[] { 2130969415 };
    public static final int[] STYLEABLE_108 = new int[] { 2130969455, 2130969974 };
    public static final int[] STYLEABLE_109 = new int[] { 2130969542, 2130969548 };
    public static final int[] STYLEABLE_110 = new int[] { 16842948, 16842987, 16842993, 2130969075, 2130969076, 2130969077, 2130969078, 2130969079, 2130969247, 2130969625, 2130969714, 2130969729 };
    public static final int[] STYLEABLE_111 = new int[] { 2130969193 };
    public static final int[] STYLEABLE_112 = new int[] { 2130968694 };
    public static final int[] STYLEABLE_113 = new int[] { 16842804, 16843087, 16843088, 2130968953, 2130968956, 2130969013, 2130969132, 2130969153, 2130969515, 2130969751, 2130969752, 2130969904 };
    public static final int[] STYLEABLE_114 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968636, 2130968637, 2130968650, 2130968822, 2130968884, 2130968955, 2130969140, 2130969145, 2130969153, 2130969174, 2130969244, 2130969605, 2130969606, 2130969637, 2130969638, 2130969639, 2130969758, 2130969768, 2130969970, 2130969983 };
    public static final int[] STYLEABLE_115 = new int[] { 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968919, 2130968920, 2130968921, 2130968922, 2130968923 };
    public static final int[] STYLEABLE_116 = new int[] { 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130969652, 2130969660, 2130969751, 2130969752 };
    public static final int[] STYLEABLE_117 = new int[] { 16843039, 16843040, 16843840, 2130968666, 2130968689, 2130968912, 2130969652, 2130969660 };
    public static final int[] STYLEABLE_118 = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969143, 2130969144, 2130969234, 2130969235, 2130969456, 2130969883, 2130969884, 2130969888, 2130969889, 2130969890, 2130969894, 2130969895, 2130969896, 2130969900, 2130969936, 2130969937, 2130969938, 2130969943 };
    public static final int[] STYLEABLE_119 = new int[] { 2130969711, 2130969712, 2130969713 };
    /**
     * STYLEABLE_120 ends with 2130969652 and 2130969660 at positions 8 and 9. The same pair closes
     * STYLEABLE_117 at positions 6 and 7 and sits at 60 and 61 in STYLEABLE_132.
     */
    public static final int[] STYLEABLE_120 = new int[] { 16843039, 2130968613, 2130968639, 2130968663, 2130968666, 2130968667, 2130969013, 2130969433, 2130969652, 2130969660 };
    public static final int[] STYLEABLE_121 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969580 };
    public static final int[] STYLEABLE_122 = new int[] { 16842960, 2130968892 };
    /**
     * STYLEABLE_123 is its own array, so reordering STYLEABLE_8 does not reorder it. The two stay
     * equal only while both initializers are kept identical.
     */
    public static final int[] STYLEABLE_123 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    public static final int[] STYLEABLE_124 = new int[] { 16843161 };
    public static final int[] STYLEABLE_125 = new int[] { 2130968957 };
    public static final int[] STYLEABLE_126 = new int[] { 16843044, 16843045, 16843074, 2130969696, 2130969722, 2130969773, 2130969774, 2130969778, 2130969891, 2130969892, 2130969893, 2130969935, 2130969945, 2130969946 };
    public static final int[] STYLEABLE_127 = new int[] { 2130969971 };
    public static final int[] STYLEABLE_128 = new int[] { 16842754, 16842994, 16843087 };
    public static final int[] STYLEABLE_129 = new int[] { 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969804, 2130969805, 2130969807, 2130969808, 2130969809 };
    /**
     * STYLEABLE_130 has sixteen elements, twelve below 2130968000 and four above. It ends with
     * 2130969871 at position 15, one past its highest named index, 14.
     */
    public static final int[] STYLEABLE_130 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969120, 2130969129, 2130969816, 2130969871 };
    public static final int[] STYLEABLE_131 = new int[] { 2130969866 };
    /**
     * STYLEABLE_132 has 72 elements, 7 below 2130968000 and 65 above, in ascending order. Because
     * 70 of its positions are named, inserting an id near the front would mean renumbering nearly
     * all of those constants.
     */
    public static final int[] STYLEABLE_132 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968710, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968925, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969044, 2130969045, 2130969049, 2130969147, 2130969148, 2130969149, 2130969150, 2130969156, 2130969157, 2130969158, 2130969159, 2130969553, 2130969554, 2130969555, 2130969556, 2130969557, 2130969568, 2130969569, 2130969570, 2130969593, 2130969594, 2130969595, 2130969652, 2130969660, 2130969732, 2130969733, 2130969734, 2130969735, 2130969736, 2130969737, 2130969738, 2130969765, 2130969766, 2130969767 };
    /**
     * STYLEABLE_133 starts with 16842804, the same id found at position 0 of STYLEABLE_18,
     * STYLEABLE_29, STYLEABLE_86 and STYLEABLE_113.
     */
    public static final int[] STYLEABLE_133 = new int[] { 16842804, 2130969029, 2130969030 };
    public static final int[] STYLEABLE_134 = new int[] { 16842927, 16843072, 2130968728, 2130968830, 2130968831, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968900, 2130969350, 2130969352, 2130969434, 2130969447, 2130969513, 2130969514, 2130969580, 2130969759, 2130969761, 2130969762, 2130969905, 2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969916, 2130969917 };
    public static final int[] STYLEABLE_135 = new int[] { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968666 };
    public static final int[] STYLEABLE_136 = new int[] { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969947 };
    public static final int[] STYLEABLE_137 = new int[] { 16842960, 2130968656, 2130968888, 2130968889, 2130969004, 2130969246, 2130969501, 2130969558, 2130969730, 2130969948, 2130969950 };
    public static final int[] STYLEABLE_138 = new int[] { 2130968892, 2130969618, 2130969619, 2130969620, 2130969621 };
    public static final int[] STYLEABLE_139 = new int[] { 16842752, 16842970, 2130969544, 2130969547, 2130969881 };
    public static final int[] STYLEABLE_140 = new int[] { 16842964, 2130968666, 2130968667 };
    public static final int[] STYLEABLE_141 = new int[] { 16842948 };
    /**
     * STYLEABLE_142 holds three ids, 16842960, 16842994 and 16842995, and no index constant names
     * its positions here. Position 1 holds 16842994, and the valid indices are 0 to 2.
     */
    public static final int[] STYLEABLE_142 = new int[] { 16842960, 16842994, 16842995 };
}
