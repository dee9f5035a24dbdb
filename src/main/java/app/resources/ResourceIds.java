/*
 * Holds two kinds of integer data and no behaviour. The int fields named styleIndex... are
 * zero-based positions, and the int[] fields named styleable... are ordered sets of attribute ids.
 * A reader takes one set, picks the entry at a position, and reads the id there or the value
 * looked up for it. Nothing in the class ties a position to its set, so that pairing exists only
 * in the code that uses these fields. There are no methods and no required call order: the arrays
 * are built once when the class is initialised and are then shared by every reader.
 */
package app.resources;

/**
 * Styleable attribute sets and the indices of single attributes within them.
 */
public abstract class ResourceIds {
	/**
	 * Each index field is a compile-time constant, so the compiler copies its value into every
	 * class that reads it. Changing a number here has no effect elsewhere until those classes are
	 * recompiled as well. Values repeat freely across fields; styleIndexA0 and styleIndexC8 are
	 * both 12. Each names a position in its own set, so two fields with equal values are not
	 * interchangeable.
	 */
	public static final int styleIndexA0 = 12;
	public static final int styleIndexA1 = 34;
	public static final int styleIndexA3 = 21;
	public static final int styleIndexA4 = 0;
	public static final int styleIndexA5 = 15;
	public static final int styleIndexA7 = 2;
	public static final int styleIndexA8 = 10;
	/**
	 * styleIndexA9 through styleIndexJ9 run from 64 to 73 without a break, so together they
	 * address the tail of one long set. Used as a position, 73 needs a set with at least 74
	 * entries. Against a short set such as the two-entry styleableUpperC4, a direct array read at
	 * 73 would throw ArrayIndexOutOfBoundsException.
	 */
	public static final int styleIndexA9 = 64;
	public static final int styleIndexB0 = 13;
	public static final int styleIndexB1 = 35;
	public static final int styleIndexB4 = 1;
	public static final int styleIndexB7 = 3;
	public static final int styleIndexB8 = 11;
	public static final int styleIndexB9 = 65;
	public static final int styleIndexC0 = 14;
	public static final int styleIndexC1 = 36;
	/**
	 * styleIndexC3 and styleIndexC6 both hold 0, as do styleIndexD2, styleIndexD4 and others
	 * below. The first position of a set is named many times over, and only the calling code
	 * decides which set each of these fields is read against.
	 */
	public static final int styleIndexC3 = 0;
	public static final int styleIndexC6 = 0;
	public static final int styleIndexC7 = 4;
	public static final int styleIndexC8 = 12;
	public static final int styleIndexC9 = 66;
	public static final int styleIndexD0 = 15;
	public static final int styleIndexD1 = 37;
	public static final int styleIndexD2 = 0;
	public static final int styleIndexD3 = 1;
	public static final int styleIndexD4 = 0;
	public static final int styleIndexD5 = 1;
	public static final int styleIndexD6 = 1;
	public static final int styleIndexD7 = 5;
	public static final int styleIndexD8 = 13;
	public static final int styleIndexD9 = 67;
	public static final int styleIndexE0 = 16;
	/**
	 * In the run styleIndexA1 to styleIndexG1 (34 to 41), D1 is 37 and E1 is 39, so no field here
	 * names position 38. Positions are still counted from the start of the set whether or not they
	 * have a name. If one entry at or before 38 is removed, E1, F1 and G1 must each drop by one
	 * together.
	 */
	public static final int styleIndexE1 = 39;
	public static final int styleIndexE2 = 1;
	public static final int styleIndexE3 = 2;
	public static final int styleIndexE4 = 1;
	public static final int styleIndexE5 = 2;
	public static final int styleIndexE6 = 2;
	public static final int styleIndexE7 = 6;
	public static final int styleIndexE8 = 14;
	public static final int styleIndexE9 = 68;
	public static final int styleIndexF0 = 17;
	public static final int styleIndexF1 = 40;
	public static final int styleIndexF2 = 2;
	public static final int styleIndexF3 = 3;
	public static final int styleIndexF5 = 3;
	public static final int styleIndexF6 = 3;
	public static final int styleIndexF7 = 7;
	public static final int styleIndexF8 = 15;
	public static final int styleIndexF9 = 69;
	/**
	 * styleIndexG to styleIndexZ take the values 0 to 19, one per field and in order. Reading at
	 * styleIndexS (12), for example, needs a set of at least 13 entries, and reading at
	 * styleIndexZ (19) needs at least 20.
	 */
	public static final int styleIndexG = 0;
	public static final int styleIndexG0 = 18;
	public static final int styleIndexG1 = 41;
	public static final int styleIndexG5 = 4;
	public static final int styleIndexG6 = 4;
	public static final int styleIndexG7 = 8;
	public static final int styleIndexG8 = 16;
	public static final int styleIndexG9 = 70;
	public static final int styleIndexH = 1;
	public static final int styleIndexH0 = 19;
	public static final int styleIndexH3 = 1;
	public static final int styleIndexH4 = 0;
	public static final int styleIndexH5 = 5;
	public static final int styleIndexH6 = 5;
	public static final int styleIndexH7 = 9;
	public static final int styleIndexH8 = 17;
	public static final int styleIndexH9 = 71;
	public static final int styleIndexI = 2;
	public static final int styleIndexI0 = 20;
	public static final int styleIndexI3 = 2;
	public static final int styleIndexI4 = 1;
	public static final int styleIndexI5 = 6;
	public static final int styleIndexI6 = 6;
	public static final int styleIndexI7 = 10;
	public static final int styleIndexI8 = 18;
	public static final int styleIndexI9 = 72;
	public static final int styleIndexJ = 3;
	public static final int styleIndexJ0 = 21;
	public static final int styleIndexJ3 = 3;
	public static final int styleIndexJ4 = 2;
	public static final int styleIndexJ5 = 7;
	public static final int styleIndexJ6 = 7;
	public static final int styleIndexJ7 = 11;
	public static final int styleIndexJ8 = 19;
	public static final int styleIndexJ9 = 73;
	public static final int styleIndexK = 4;
	/**
	 * styleIndexJ0 is 21 and styleIndexK0 is 23. A reader that relies only on these names never
	 * reaches position 22 of the set they address, although an entry there still occupies a slot
	 * and shifts everything after it.
	 */
	public static final int styleIndexK0 = 23;
	public static final int styleIndexK1 = 0;
	public static final int styleIndexK3 = 4;
	public static final int styleIndexK5 = 8;
	public static final int styleIndexK6 = 8;
	public static final int styleIndexK7 = 12;
	public static final int styleIndexK8 = 20;
	public static final int styleIndexL = 5;
	public static final int styleIndexL1 = 1;
	public static final int styleIndexL3 = 5;
	public static final int styleIndexL4 = 0;
	public static final int styleIndexL5 = 9;
	public static final int styleIndexL6 = 9;
	public static final int styleIndexL7 = 13;
	public static final int styleIndexL8 = 21;
	/**
	 * styleIndexL9, M9 and N9 hold 0, 1 and 2, while A9 to J9 hold 64 to 73. Only the numeric
	 * value fixes where in a set a field points, so fields must be compared by value, not by how
	 * their names line up.
	 */
	public static final int styleIndexL9 = 0;
	public static final int styleIndexM = 6;
	/**
	 * styleIndexL3 is 5 and styleIndexM3 is 7, leaving position 6 unnamed in that run. Adding an
	 * entry to the addressed set ahead of position 7 would move M3 through Z3 up by one, but not
	 * H3 through L3.
	 */
	public static final int styleIndexM3 = 7;
	public static final int styleIndexM4 = 1;
	public static final int styleIndexM5 = 10;
	public static final int styleIndexM7 = 14;
	public static final int styleIndexM8 = 22;
	public static final int styleIndexM9 = 1;
	public static final int styleIndexN = 7;
	public static final int styleIndexN1 = 0;
	public static final int styleIndexN3 = 8;
	public static final int styleIndexN4 = 2;
	public static final int styleIndexN5 = 11;
	public static final int styleIndexN6 = 0;
	public static final int styleIndexN7 = 15;
	public static final int styleIndexN8 = 23;
	public static final int styleIndexN9 = 2;
	public static final int styleIndexO = 8;
	public static final int styleIndexO0 = 3;
	public static final int styleIndexO1 = 1;
	public static final int styleIndexO3 = 9;
	public static final int styleIndexO5 = 12;
	public static final int styleIndexO6 = 1;
	public static final int styleIndexO7 = 16;
	public static final int styleIndexO8 = 24;
	public static final int styleIndexP = 9;
	public static final int styleIndexP1 = 2;
	public static final int styleIndexP3 = 10;
	public static final int styleIndexP5 = 13;
	public static final int styleIndexP6 = 2;
	public static final int styleIndexP7 = 17;
	public static final int styleIndexP8 = 25;
	public static final int styleIndexQ = 10;
	/**
	 * styleIndexQ0, styleIndexT0 and styleIndexZ2 all hold 0. Like the other zero-valued fields,
	 * each is valid against any non-empty set, so the compiler cannot catch a field being paired
	 * with the wrong set.
	 */
	public static final int styleIndexQ0 = 0;
	public static final int styleIndexQ4 = 0;
	public static final int styleIndexQ5 = 14;
	public static final int styleIndexQ6 = 3;
	public static final int styleIndexQ7 = 18;
	public static final int styleIndexQ8 = 26;
	public static final int styleIndexR = 11;
	public static final int styleIndexR3 = 0;
	public static final int styleIndexR4 = 1;
	public static final int styleIndexR5 = 15;
	public static final int styleIndexR6 = 4;
	public static final int styleIndexR7 = 19;
	public static final int styleIndexR8 = 27;
	public static final int styleIndexS = 12;
	public static final int styleIndexS3 = 1;
	public static final int styleIndexS4 = 2;
	public static final int styleIndexS5 = 16;
	public static final int styleIndexS6 = 5;
	public static final int styleIndexS7 = 20;
	public static final int styleIndexS8 = 28;
	public static final int styleIndexT = 13;
	public static final int styleIndexT0 = 0;
	public static final int styleIndexT3 = 2;
	public static final int styleIndexT4 = 3;
	public static final int styleIndexT5 = 17;
	public static final int styleIndexT6 = 6;
	public static final int styleIndexT7 = 21;
	public static final int styleIndexT8 = 29;
	public static final int styleIndexU = 14;
	public static final int styleIndexU0 = 1;
	public static final int styleIndexU3 = 3;
	public static final int styleIndexU4 = 4;
	public static final int styleIndexU5 = 18;
	/**
	 * styleIndexT6 is 6 and styleIndexU6 is 9, so positions 7 and 8 of that run carry no name.
	 * styleIndexV6 continues at 10, and styleIndexX6 drops back to 2, showing that the values
	 * within one letter-digit column do not have to rise.
	 */
	public static final int styleIndexU6 = 9;
	public static final int styleIndexU7 = 22;
	public static final int styleIndexU8 = 30;
	public static final int styleIndexV = 15;
	/**
	 * styleIndexU0 is 1 and styleIndexV0 is 3, so position 2 of this run is unnamed. styleIndexW0
	 * to styleIndexZ0 then follow at 4 to 7. A set read through all of these needs at least 8
	 * entries.
	 */
	public static final int styleIndexV0 = 3;
	public static final int styleIndexV3 = 4;
	public static final int styleIndexV5 = 19;
	public static final int styleIndexV6 = 10;
	public static final int styleIndexV7 = 23;
	public static final int styleIndexV8 = 31;
	public static final int styleIndexW = 16;
	public static final int styleIndexW0 = 4;
	public static final int styleIndexW3 = 5;
	public static final int styleIndexW5 = 20;
	public static final int styleIndexW7 = 24;
	public static final int styleIndexW8 = 32;
	public static final int styleIndexX = 17;
	public static final int styleIndexX0 = 5;
	public static final int styleIndexX3 = 6;
	public static final int styleIndexX5 = 21;
	public static final int styleIndexX6 = 2;
	public static final int styleIndexX7 = 25;
	public static final int styleIndexX8 = 33;
	public static final int styleIndexY = 18;
	public static final int styleIndexY0 = 6;
	public static final int styleIndexY3 = 7;
	public static final int styleIndexY5 = 22;
	public static final int styleIndexY6 = 3;
	public static final int styleIndexY7 = 26;
	public static final int styleIndexY8 = 34;
	public static final int styleIndexZ = 19;
	public static final int styleIndexZ0 = 7;
	public static final int styleIndexZ2 = 0;
	public static final int styleIndexZ3 = 8;
	public static final int styleIndexZ5 = 23;
	public static final int styleIndexZ6 = 4;
	/**
	 * styleIndexZ8 (35) ends the A8 to Z8 run, which starts at 10 and rises by one per field. A
	 * set addressed by the whole run therefore holds at least 36 entries.
	 */
	public static final int styleIndexZ8 = 35;

	/**
	 * The fields from here follow the same rules as those above, and their values overlap.
	 * styleIndexLowerA0 and styleIndexI0 both hold 20, so neither group reserves a range of
	 * positions apart from the other.
	 */
	public static final int styleIndexLowerA0 = 20;
	public static final int styleIndexLowerA1 = 8;
	public static final int styleIndexLowerA3 = 1;
	public static final int styleIndexLowerA4 = 9;
	public static final int styleIndexLowerA6 = 24;
	public static final int styleIndexLowerA7 = 5;
	public static final int styleIndexLowerA8 = 0;
	/**
	 * styleIndexLowerA9 to styleIndexLowerZ9 cover 36 to 61 with no gap, 26 consecutive positions.
	 * For example, styleIndexLowerM9 is 48, so reading it needs a set of at least 49 entries.
	 */
	public static final int styleIndexLowerA9 = 36;
	public static final int styleIndexLowerB0 = 21;
	public static final int styleIndexLowerB1 = 9;
	public static final int styleIndexLowerB3 = 2;
	public static final int styleIndexLowerB6 = 25;
	public static final int styleIndexLowerB7 = 6;
	public static final int styleIndexLowerB8 = 1;
	public static final int styleIndexLowerB9 = 37;
	public static final int styleIndexLowerC0 = 22;
	public static final int styleIndexLowerC1 = 10;
	public static final int styleIndexLowerC3 = 3;
	public static final int styleIndexLowerC4 = 0;
	public static final int styleIndexLowerC6 = 26;
	public static final int styleIndexLowerC8 = 2;
	public static final int styleIndexLowerC9 = 38;
	public static final int styleIndexLowerD0 = 23;
	public static final int styleIndexLowerD1 = 11;
	public static final int styleIndexLowerD3 = 4;
	public static final int styleIndexLowerD4 = 1;
	public static final int styleIndexLowerD6 = 27;
	public static final int styleIndexLowerD8 = 3;
	public static final int styleIndexLowerD9 = 39;
	public static final int styleIndexLowerE0 = 24;
	public static final int styleIndexLowerE1 = 12;
	public static final int styleIndexLowerE3 = 5;
	public static final int styleIndexLowerE4 = 2;
	public static final int styleIndexLowerE6 = 28;
	public static final int styleIndexLowerE8 = 4;
	public static final int styleIndexLowerE9 = 40;
	public static final int styleIndexLowerF0 = 25;
	public static final int styleIndexLowerF1 = 13;
	public static final int styleIndexLowerF2 = 0;
	public static final int styleIndexLowerF3 = 6;
	public static final int styleIndexLowerF4 = 3;
	public static final int styleIndexLowerF5 = 0;
	/**
	 * styleIndexLowerE6 is 28 and styleIndexLowerF6 is 31, so positions 29 and 30 of this run have
	 * no name here. The values from LowerF6 to LowerJ6 (31 to 35) rise by one each.
	 */
	public static final int styleIndexLowerF6 = 31;
	public static final int styleIndexLowerF7 = 0;
	public static final int styleIndexLowerF8 = 5;
	public static final int styleIndexLowerF9 = 41;
	public static final int styleIndexLowerG0 = 26;
	public static final int styleIndexLowerG1 = 14;
	public static final int styleIndexLowerG2 = 1;
	public static final int styleIndexLowerG4 = 4;
	public static final int styleIndexLowerG5 = 1;
	public static final int styleIndexLowerG6 = 32;
	public static final int styleIndexLowerG7 = 1;
	public static final int styleIndexLowerG8 = 6;
	public static final int styleIndexLowerG9 = 42;
	public static final int styleIndexLowerH1 = 15;
	public static final int styleIndexLowerH3 = 0;
	public static final int styleIndexLowerH4 = 5;
	public static final int styleIndexLowerH5 = 2;
	public static final int styleIndexLowerH6 = 33;
	public static final int styleIndexLowerH7 = 2;
	public static final int styleIndexLowerH8 = 7;
	public static final int styleIndexLowerH9 = 43;
	public static final int styleIndexLowerI1 = 16;
	public static final int styleIndexLowerI2 = 0;
	public static final int styleIndexLowerI3 = 1;
	public static final int styleIndexLowerI4 = 6;
	public static final int styleIndexLowerI5 = 3;
	public static final int styleIndexLowerI6 = 34;
	public static final int styleIndexLowerI7 = 3;
	public static final int styleIndexLowerI8 = 8;
	public static final int styleIndexLowerI9 = 44;
	public static final int styleIndexLowerJ1 = 17;
	public static final int styleIndexLowerJ2 = 1;
	public static final int styleIndexLowerJ3 = 2;
	public static final int styleIndexLowerJ4 = 7;
	public static final int styleIndexLowerJ5 = 4;
	public static final int styleIndexLowerJ6 = 35;
	public static final int styleIndexLowerJ7 = 4;
	public static final int styleIndexLowerJ8 = 9;
	public static final int styleIndexLowerJ9 = 45;
	public static final int styleIndexLowerK0 = 0;
	public static final int styleIndexLowerK1 = 18;
	public static final int styleIndexLowerK2 = 2;
	public static final int styleIndexLowerK3 = 3;
	/**
	 * styleIndexLowerJ4 is 7 and styleIndexLowerK4 is 11, leaving 8, 9 and 10 unnamed before
	 * styleIndexLowerL4 at 12. Removing one of those unnamed entries from the addressed set would
	 * still require K4 and L4 to drop by one.
	 */
	public static final int styleIndexLowerK4 = 11;
	public static final int styleIndexLowerK7 = 5;
	public static final int styleIndexLowerK8 = 10;
	public static final int styleIndexLowerK9 = 46;
	public static final int styleIndexLowerL = 0;
	public static final int styleIndexLowerL0 = 1;
	public static final int styleIndexLowerL1 = 19;
	public static final int styleIndexLowerL2 = 3;
	public static final int styleIndexLowerL3 = 4;
	public static final int styleIndexLowerL4 = 12;
	public static final int styleIndexLowerL5 = 0;
	public static final int styleIndexLowerL7 = 6;
	public static final int styleIndexLowerL8 = 12;
	public static final int styleIndexLowerL9 = 47;
	public static final int styleIndexLowerM = 1;
	public static final int styleIndexLowerM0 = 2;
	public static final int styleIndexLowerM1 = 20;
	public static final int styleIndexLowerM2 = 4;
	public static final int styleIndexLowerM3 = 5;
	public static final int styleIndexLowerM5 = 1;
	public static final int styleIndexLowerM7 = 7;
	/**
	 * styleIndexLowerL8 is 12 and styleIndexLowerM8 is 14, so position 13 has no name in that run.
	 * styleIndexLowerO8 then drops to 0, and the values in a run can restart.
	 */
	public static final int styleIndexLowerM8 = 14;
	public static final int styleIndexLowerM9 = 48;
	public static final int styleIndexLowerN = 2;
	public static final int styleIndexLowerN1 = 21;
	public static final int styleIndexLowerN2 = 5;
	public static final int styleIndexLowerN3 = 6;
	public static final int styleIndexLowerN4 = 0;
	public static final int styleIndexLowerN5 = 2;
	public static final int styleIndexLowerN7 = 8;
	public static final int styleIndexLowerN9 = 49;
	public static final int styleIndexLowerO = 3;
	public static final int styleIndexLowerO0 = 0;
	public static final int styleIndexLowerO1 = 22;
	public static final int styleIndexLowerO2 = 6;
	public static final int styleIndexLowerO3 = 7;
	public static final int styleIndexLowerO4 = 1;
	public static final int styleIndexLowerO5 = 3;
	public static final int styleIndexLowerO7 = 9;
	public static final int styleIndexLowerO8 = 0;
	public static final int styleIndexLowerO9 = 50;
	public static final int styleIndexLowerP = 4;
	public static final int styleIndexLowerP0 = 1;
	public static final int styleIndexLowerP1 = 23;
	public static final int styleIndexLowerP2 = 7;
	public static final int styleIndexLowerP3 = 8;
	public static final int styleIndexLowerP4 = 2;
	public static final int styleIndexLowerP5 = 4;
	public static final int styleIndexLowerP9 = 51;
	public static final int styleIndexLowerQ = 5;
	public static final int styleIndexLowerQ0 = 2;
	public static final int styleIndexLowerQ1 = 24;
	public static final int styleIndexLowerQ2 = 8;
	public static final int styleIndexLowerQ3 = 9;
	public static final int styleIndexLowerQ4 = 3;
	public static final int styleIndexLowerQ5 = 5;
	public static final int styleIndexLowerQ6 = 0;
	public static final int styleIndexLowerQ8 = 0;
	public static final int styleIndexLowerQ9 = 52;
	public static final int styleIndexLowerR = 6;
	public static final int styleIndexLowerR0 = 3;
	public static final int styleIndexLowerR1 = 25;
	public static final int styleIndexLowerR2 = 9;
	public static final int styleIndexLowerR3 = 10;
	public static final int styleIndexLowerR4 = 4;
	public static final int styleIndexLowerR5 = 6;
	public static final int styleIndexLowerR8 = 1;
	public static final int styleIndexLowerR9 = 53;
	public static final int styleIndexLowerS = 7;
	public static final int styleIndexLowerS0 = 4;
	public static final int styleIndexLowerS1 = 26;
	public static final int styleIndexLowerS2 = 10;
	public static final int styleIndexLowerS3 = 11;
	public static final int styleIndexLowerS4 = 6;
	public static final int styleIndexLowerS5 = 7;
	public static final int styleIndexLowerS8 = 2;
	public static final int styleIndexLowerS9 = 54;
	public static final int styleIndexLowerT = 8;
	public static final int styleIndexLowerT0 = 5;
	public static final int styleIndexLowerT1 = 27;
	public static final int styleIndexLowerT2 = 11;
	public static final int styleIndexLowerT3 = 12;
	public static final int styleIndexLowerT4 = 7;
	public static final int styleIndexLowerT5 = 8;
	public static final int styleIndexLowerT8 = 3;
	public static final int styleIndexLowerT9 = 55;
	public static final int styleIndexLowerU0 = 6;
	public static final int styleIndexLowerU1 = 28;
	/**
	 * styleIndexLowerU2 is 12 and styleIndexLowerV2 is 15, so 13 and 14 are unnamed. Meanwhile
	 * styleIndexLowerV3 is 14, one lower than LowerV2, which shows that fields sharing a letter do
	 * not share a value.
	 */
	public static final int styleIndexLowerU2 = 12;
	public static final int styleIndexLowerU3 = 13;
	public static final int styleIndexLowerU4 = 8;
	public static final int styleIndexLowerU5 = 9;
	public static final int styleIndexLowerU6 = 0;
	public static final int styleIndexLowerU8 = 4;
	public static final int styleIndexLowerU9 = 56;
	public static final int styleIndexLowerV0 = 7;
	public static final int styleIndexLowerV1 = 29;
	public static final int styleIndexLowerV2 = 15;
	public static final int styleIndexLowerV3 = 14;
	public static final int styleIndexLowerV4 = 9;
	public static final int styleIndexLowerV5 = 10;
	public static final int styleIndexLowerV8 = 5;
	public static final int styleIndexLowerV9 = 57;
	/**
	 * styleIndexLowerW, LowerX and LowerY count 0, 1 and 2, the same values as styleIndexLowerL,
	 * LowerM and LowerN. Equal positions under different names are common here, and each still
	 * depends on the set it is read against.
	 */
	public static final int styleIndexLowerW = 0;
	public static final int styleIndexLowerW0 = 8;
	public static final int styleIndexLowerW1 = 30;
	public static final int styleIndexLowerW2 = 16;
	public static final int styleIndexLowerW3 = 15;
	public static final int styleIndexLowerW4 = 10;
	public static final int styleIndexLowerW5 = 11;
	public static final int styleIndexLowerW6 = 0;
	public static final int styleIndexLowerW8 = 6;
	public static final int styleIndexLowerW9 = 58;
	public static final int styleIndexLowerX = 1;
	public static final int styleIndexLowerX0 = 9;
	public static final int styleIndexLowerX1 = 31;
	public static final int styleIndexLowerX3 = 16;
	public static final int styleIndexLowerX5 = 12;
	public static final int styleIndexLowerX8 = 7;
	public static final int styleIndexLowerX9 = 59;
	public static final int styleIndexLowerY = 2;
	public static final int styleIndexLowerY0 = 10;
	public static final int styleIndexLowerY1 = 32;
	public static final int styleIndexLowerY2 = 0;
	/**
	 * styleIndexLowerX3 is 16 and styleIndexLowerY3 is 19, leaving 17 and 18 unnamed in that run.
	 * styleIndexLowerZ3 follows at 20.
	 */
	public static final int styleIndexLowerY3 = 19;
	public static final int styleIndexLowerY5 = 13;
	public static final int styleIndexLowerY6 = 0;
	public static final int styleIndexLowerY7 = 0;
	public static final int styleIndexLowerY8 = 8;
	public static final int styleIndexLowerY9 = 60;
	public static final int styleIndexLowerZ0 = 11;
	public static final int styleIndexLowerZ1 = 33;
	public static final int styleIndexLowerZ3 = 20;
	public static final int styleIndexLowerZ5 = 14;
	public static final int styleIndexLowerZ7 = 1;
	public static final int styleIndexLowerZ8 = 9;
	/**
	 * This is the last index field. No check anywhere in this class relates an index to an array
	 * length. A position past the end of its set only shows up at run time, when a direct array
	 * read throws.
	 */
	public static final int styleIndexLowerZ9 = 61;

	/**
	 * The final modifier on an array field fixes only the reference. Its elements can still be
	 * written by any code that reaches the field, and there is one array per field shared by every
	 * reader, so a write would be seen everywhere. Values in this set run in ascending order.
	 * Position 0 holds 2130968668 and position 28, the last of its 29 entries, holds 2130969929.
	 * Inserting an entry moves every later position, so every index aimed at this set would have
	 * to move with it.
	 */
	public static final int[] styleableLowerA = {
		2130968668, 2130968675, 2130968676, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945,
		2130968946, 2130968987, 2130969010, 2130969011, 2130969046, 2130969178, 2130969186, 2130969192,
		2130969193, 2130969197, 2130969217, 2130969240, 2130969377, 2130969522, 2130969604, 2130969612,
		2130969613, 2130969771, 2130969775, 2130969915, 2130969929
		};
	/**
	 * A one-entry set allows only position 0. The same value, 16842931, also sits at position 0 of
	 * styleableUpperZ1, styleableUpperT2 and styleableUpperC5, so one index of 0 reads it from any
	 * of them.
	 */
	public static final int[] styleableLowerB = {
		16842931
		};
	/**
	 * 16843071 is the only entry here, at position 0. In styleableLowerP8 the same value sits at
	 * position 3, so a value's position always depends on the set it is read from.
	 */
	public static final int[] styleableLowerC = {
		16843071
		};
	/**
	 * This set has length zero, so every position is out of range. A reader must check the length
	 * before indexing, and any loop over it runs zero times. styleableLowerZ is empty in the same
	 * way.
	 */
	public static final int[] styleableLowerD = {};
	/**
	 * This set shares values with styleableLowerA but at other positions. 2130969178 is at 3 here
	 * and at 13 in styleableLowerA, and 2130969929 is at 5 here and at 28 there. An index written
	 * for one of these sets gives a different entry when read against the other.
	 */
	public static final int[] styleableLowerE = {
		2130968668, 2130968675, 2130968855, 2130969178, 2130969775, 2130969929
		};
	public static final int[] styleableLowerF = {
		2130969076, 2130969224
		};
	public static final int[] styleableLowerG = {
		16842994, 2130968748, 2130968751, 2130969366, 2130969367, 2130969517, 2130969691, 2130969699
		};
	/**
	 * These six values and their order match styleableLowerR7 exactly, but the two fields hold
	 * separate arrays. Comparing them with == is false, while Arrays.equals is true, and a write
	 * into one leaves the other unchanged.
	 */
	public static final int[] styleableLowerH = {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
		};
	/**
	 * 16843161 is at position 1 here but at position 0 in styleableLowerJ and styleableLowerS7.
	 * Reading index 0 from this set gives 16842960 instead.
	 */
	public static final int[] styleableLowerI = {
		16842960, 16843161
		};
	public static final int[] styleableLowerJ = {
		16843161, 16843849, 16843850, 16843851
		};
	public static final int[] styleableLowerK = {
		16842964, 16843919, 16844096, 2130969046, 2130969077, 2130969355, 2130969356, 2130969357,
		2130969761
		};
	public static final int[] styleableLowerU = {
		2130969752, 2130969753, 2130969757, 2130969758
		};
	public static final int[] styleableLowerV = {
		2130969350, 2130969351, 2130969352
		};
	public static final int[] styleableLowerZ = {};
	public static final int[] styleableUpperA = {
		16843033, 2130969740, 2130969912, 2130969913
		};
	public static final int[] styleableUpperB = {
		16843074, 2130969906, 2130969907, 2130969908
		};
	public static final int[] styleableUpperC = {
		16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
		};
	/**
	 * Position 20 here holds 2130969818 and position 21 holds 2130969875. In styleableUpperZ7 the
	 * same two values sit at 14 and 15, so indices written for one of these sets cannot be reused
	 * for the other.
	 */
	public static final int[] styleableUpperD = {
		16842804, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130969026, 2130969027,
		2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969050, 2130969111,
		2130969153, 2130969162, 2130969269, 2130969359, 2130969818, 2130969875
		};
	/**
	 * This set holds well over a hundred entries, so a single insertion early in the list shifts a
	 * long tail. Placing one new value before 2130969192 would move it and every later value up by
	 * one, and every index aimed at those positions would need the same change. 2130969192 also
	 * appears at position 15 of styleableLowerA.
	 */
	public static final int[] styleableUpperE = {
		16842839, 16842926, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
		2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968606,
		2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614,
		2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622,
		2130968623, 2130968624, 2130968630, 2130968633, 2130968634, 2130968635, 2130968636, 2130968658,
		2130968716, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968753, 2130968754,
		2130968788, 2130968799, 2130968868, 2130968869, 2130968870, 2130968872, 2130968873, 2130968874,
		2130968875, 2130968901, 2130968903, 2130968925, 2130968956, 2130969007, 2130969008, 2130969009,
		2130969016, 2130969021, 2130969039, 2130969040, 2130969043, 2130969044, 2130969045, 2130969192,
		2130969210, 2130969362, 2130969363, 2130969364, 2130969365, 2130969368, 2130969369, 2130969370,
		2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969552, 2130969553,
		2130969554, 2130969603, 2130969605, 2130969626, 2130969628, 2130969629, 2130969630, 2130969658,
		2130969661, 2130969662, 2130969663, 2130969728, 2130969729, 2130969782, 2130969841, 2130969843,
		2130969844, 2130969845, 2130969847, 2130969848, 2130969849, 2130969850, 2130969862, 2130969864,
		2130969932, 2130969933, 2130969935, 2130969936, 2130969992, 2130970006, 2130970007, 2130970008,
		2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015
		};
	public static final int[] styleableUpperF = {
		2130968656, 2130968669, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968685,
		2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693,
		2130968694, 2130968695, 2130969194, 2130969195, 2130969268, 2130969435, 2130969441, 2130969529,
		2130969531, 2130969989, 2130969990
		};
	public static final int[] styleableLowerH0 = {
		16843065, 2130969183, 2130969218, 2130969223, 2130969461, 2130969680, 2130969682, 2130969944,
		2130969947, 2130969954
		};
	public static final int[] styleableLowerI0 = {
		2130968632, 2130968677, 2130969046, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099,
		2130969100, 2130969101, 2130969187, 2130969456, 2130969521, 2130969544, 2130969546, 2130969547,
		2130969640
		};
	public static final int[] styleableLowerJ0 = {
		16843072, 2130968931, 2130969234, 2130969667, 2130969675
		};
	public static final int[] styleableLowerN0 = {
		16843039, 16843040, 16843840, 2130968677, 2130968702, 2130968703, 2130968704, 2130968705,
		2130968706, 2130968708, 2130968709, 2130968710, 2130968711, 2130969171, 2130969382, 2130969383,
		2130969384, 2130969544, 2130969546, 2130969547, 2130969551, 2130969667, 2130969675, 2130969679
		};
	/**
	 * A single entry, so only index 0 is valid. Any of the zero-valued index fields reads it.
	 */
	public static final int[] styleableUpperL0 = {
		2130968639
		};
	public static final int[] styleableUpperM0 = {
		2130969625, 2130969678
		};
	/**
	 * Positions 8 to 12 here hold 2130968947, 2130968948, 2130968950, 2130968951 and 2130968953.
	 * styleableUpperM6 holds the same values plus two more at 0 to 6, which puts 2130968953 at 12
	 * here and at 6 there.
	 */
	public static final int[] styleableUpperN0 = {
		16843071, 16843072, 2130968764, 2130968765, 2130968766, 2130968768, 2130968769, 2130968770,
		2130968947, 2130968948, 2130968950, 2130968951, 2130968953
		};
	public static final int[] styleableUpperP0 = {
		2130968772, 2130968773, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779,
		2130968780, 2130968781, 2130968782
		};
	public static final int[] styleableUpperR0 = {
		16843016, 2130968785, 2130968786, 2130968787
		};
	/**
	 * The adjacent pair 2130969667 and 2130969675 recurs in many sets below. Each time it lands at
	 * a different position, depending on how many smaller values come before it in that set.
	 */
	public static final int[] styleableUpperS0 = {
		16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968791, 2130968792,
		2130968796, 2130968797, 2130968800, 2130968801, 2130968802, 2130968804, 2130968805, 2130968806,
		2130968807, 2130968808, 2130968809, 2130968810, 2130968815, 2130968816, 2130968817, 2130968819,
		2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968854, 2130969063,
		2130969184, 2130969198, 2130969202, 2130969643, 2130969667, 2130969675, 2130969688, 2130969865,
		2130969881
		};
	public static final int[] styleableUpperH1 = {
		2130968790, 2130968811, 2130968812, 2130968813, 2130969664, 2130969700, 2130969701
		};
	public static final int[] styleableUpperI1 = {
		2130969219, 2130969221, 2130969222
		};
	public static final int[] styleableUpperJ1 = {
		2130968844, 2130968847
		};
	public static final int[] styleableUpperM1 = {
		2130968845, 2130969413, 2130969665
		};
	public static final int[] styleableUpperQ1 = {
		2130968859, 2130968860, 2130968861, 2130968954, 2130969079, 2130969080, 2130969081, 2130969082,
		2130969083, 2130969084, 2130969085, 2130969086, 2130969094, 2130969164, 2130969440, 2130969652,
		2130969654, 2130969762, 2130969915, 2130969917, 2130969918, 2130969925, 2130969928, 2130969931
		};
	public static final int[] styleableUpperR1 = {
		2130969280, 2130969281
		};
	public static final int[] styleableUpperS1 = {
		16843173, 16843551, 16844359, 2130968640, 2130969264
		};
	public static final int[] styleableUpperT1 = {
		16843015, 2130968745, 2130968755, 2130968756
		};
	public static final int[] styleableUpperU1 = {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
		16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968644, 2130968647,
		2130968697, 2130968698, 2130968699, 2130968784, 2130968936, 2130968937, 2130969025, 2130969133,
		2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
		2130969142, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148, 2130969149, 2130969150,
		2130969151, 2130969174, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
		2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
		2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
		2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
		2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
		2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
		2130969329, 2130969330, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339,
		2130969340, 2130969343, 2130969354, 2130969511, 2130969512, 2130969560, 2130969589, 2130969596,
		2130969620, 2130969621, 2130969622, 2130969957, 2130969959, 2130969961, 2130969997
		};
	public static final int[] styleableUpperV1 = {
		16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
		16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
		16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968697, 2130968698, 2130968699,
		2130968784, 2130968832, 2130968833, 2130968834, 2130968835, 2130968836, 2130968933, 2130968936,
		2130968937, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
		2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148,
		2130969149, 2130969150, 2130969151, 2130969174, 2130969273, 2130969282, 2130969283, 2130969284,
		2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
		2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
		2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
		2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
		2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
		2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969334, 2130969335, 2130969336,
		2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969348, 2130969354
		};
	public static final int[] styleableUpperW1 = {
		2130968939, 2130969595
		};
	/**
	 * Positions 0 to 12 match styleableUpperU1. This set then adds 16843189 and 16843190, which
	 * moves 16843551 from position 13 in styleableUpperU1 to 15 here, along with everything after
	 * it.
	 */
	public static final int[] styleableUpperX1 = {
		16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
		16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
		16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
		2130968644, 2130968647, 2130968697, 2130968698, 2130968699, 2130968784, 2130968932, 2130968936,
		2130968937, 2130969005, 2130969025, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
		2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969144, 2130969145,
		2130969147, 2130969148, 2130969149, 2130969150, 2130969151, 2130969174, 2130969282, 2130969283,
		2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
		2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
		2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
		2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
		2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969324, 2130969325,
		2130969326, 2130969327, 2130969329, 2130969330, 2130969334, 2130969335, 2130969336, 2130969337,
		2130969338, 2130969339, 2130969340, 2130969343, 2130969354, 2130969511, 2130969512, 2130969560,
		2130969589, 2130969596, 2130969622, 2130969959, 2130969961
		};
	public static final int[] styleableUpperY1 = {
		2130969263, 2130969760
		};
	public static final int[] styleableUpperZ1 = {
		16842931, 2130969277, 2130969278, 2130969279, 2130969328, 2130969341, 2130969342
		};
	public static final int[] styleableLowerA2 = {
		2130968655, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968988,
		2130968989, 2130968990, 2130969458
		};
	public static final int[] styleableLowerB2 = {
		2130968653, 2130968654, 2130968696, 2130968867, 2130969030, 2130969170, 2130969727, 2130969887
		};
	/**
	 * 2130969046 is the only entry here, at position 0. In styleableLowerD2 it sits at 1 and in
	 * styleableLowerA at 12, so the same id is reached through three different positions.
	 */
	public static final int[] styleableLowerC2 = {
		2130969046
		};
	public static final int[] styleableLowerD2 = {
		2130968858, 2130969046, 2130969087, 2130969088, 2130969184, 2130969688, 2130969692
		};
	public static final int[] styleableLowerE2 = {
		2130968700, 2130968701
		};
	public static final int[] styleableLowerH2 = {
		16842766, 2130968677, 2130968678, 2130968715, 2130969046, 2130969063, 2130969102, 2130969103,
		2130969184, 2130969196, 2130969438, 2130969610, 2130969643, 2130969667, 2130969675, 2130969688,
		2130969985
		};
	/**
	 * Both this set and styleableLowerE2 start with 2130968700. Only styleableLowerE2 has a
	 * position 1 (2130968701), so an index of 1 is valid there but out of range here.
	 */
	public static final int[] styleableLowerX2 = {
		2130968700
		};
	public static final int[] styleableLowerZ2 = {
		2130969251, 2130969360
		};
	public static final int[] styleableUpperA2 = {
		2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160
		};
	public static final int[] styleableUpperB2 = {
		16844082, 16844083, 16844095, 16844143, 16844144, 2130969152, 2130969161, 2130969162, 2130969163,
		2130969966
		};
	public static final int[] styleableUpperC2 = {
		16843017, 16843264, 2130969168
		};
	/**
	 * This set and styleableUpperH2 differ only by 16842960 in the middle. As a result, 16842961
	 * is at position 2 here and at position 1 in styleableUpperH2.
	 */
	public static final int[] styleableUpperG2 = {
		16842755, 16842960, 16842961
		};
	public static final int[] styleableUpperH2 = {
		16842755, 16842961
		};
	public static final int[] styleableUpperI2 = {
		16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
		16844049, 16844050, 16844051
		};
	public static final int[] styleableUpperJ2 = {
		16843173, 16844052
		};
	public static final int[] styleableUpperK2 = {
		2130968642, 2130968712, 2130968734, 2130968955, 2130968976, 2130969211, 2130969212, 2130969213,
		2130969214, 2130969542, 2130969645, 2130969646, 2130969648, 2130969999
		};
	/**
	 * These eight values also appear inside styleableLowerN0 at higher positions. 2130969382 is at
	 * 0 here and at 14 there, and 2130969551 is at 7 here and at 20 there.
	 */
	public static final int[] styleableUpperL2 = {
		2130969382, 2130969383, 2130969384, 2130969544, 2130969546, 2130969547, 2130969549, 2130969551
		};
	public static final int[] styleableUpperM2 = {
		16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
		16843560, 16843770, 16843840, 2130968980, 2130969169, 2130969511, 2130969513, 2130969957, 2130969959,
		2130969961
		};
	/**
	 * Positions 0 to 15 match styleableUpperP2 entry for entry, but at 16 this set holds
	 * 2130970001 while styleableUpperP2 holds 2130970000. From there on every shared value sits
	 * one position lower here, so 2130970001 is at 16 here and at 17 there.
	 */
	public static final int[] styleableUpperN2 = {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968980, 2130969169, 2130969511, 2130969513, 2130969959, 2130969961, 2130970001,
		2130970002, 2130970003, 2130970004, 2130970005
		};
	public static final int[] styleableUpperO2 = {
		2130968980, 2130969025, 2130969169, 2130969261, 2130969513, 2130969560, 2130969562, 2130969563,
		2130969564, 2130969565, 2130969702, 2130969959
		};
	public static final int[] styleableUpperP2 = {
		16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
		16843840, 2130968980, 2130969169, 2130969511, 2130969513, 2130969959, 2130969961, 2130970000,
		2130970001, 2130970002, 2130970003, 2130970004
		};
	public static final int[] styleableUpperQ2 = {
		2130969169, 2130969513, 2130969514, 2130969515, 2130969532, 2130969534, 2130969535, 2130969963,
		2130969964, 2130969965, 2130969994, 2130969995, 2130969996
		};
	public static final int[] styleableUpperR2 = {
		16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
		2130968697, 2130968698, 2130968699, 2130968784, 2130968936, 2130968937, 2130969174, 2130969282,
		2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290,
		2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
		2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
		2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
		2130969315, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323,
		2130969324, 2130969325, 2130969326, 2130969327, 2130969329, 2130969330, 2130969334, 2130969335,
		2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969354, 2130969437,
		2130969443, 2130969460, 2130969464
		};
	public static final int[] styleableUpperS2 = {
		16842927, 16842948, 16843046, 16843047, 16843048, 2130969011, 2130969019, 2130969454, 2130969686
		};
	public static final int[] styleableUpperT2 = {
		16842931, 16842996, 16842997, 16843137
		};
	public static final int[] styleableUpperU2 = {
		2130969216, 2130969220, 2130969953
		};
	public static final int[] styleableUpperV2 = {
		16843436, 16843437
		};
	public static final int[] styleableUpperW2 = {
		2130968670, 2130968671, 2130968672, 2130968673, 2130968677
		};
	public static final int[] styleableUpperX2 = {
		2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390
		};
	public static final int[] styleableUpperY2 = {
		16843296, 16843916, 2130969038, 2130969695, 2130969696, 2130969697, 2130969698
		};
	public static final int[] styleableLowerG3 = {
		16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968677, 2130968678, 2130968964,
		2130969046, 2130969197, 2130969199, 2130969200, 2130969201, 2130969203, 2130969204, 2130969643,
		2130969667, 2130969675, 2130969763, 2130969764, 2130969930
		};
	public static final int[] styleableUpperB3 = {
		16842766, 2130968789, 2130969664, 2130969701
		};
	public static final int[] styleableUpperG3 = {
		16843277, 2130968677, 2130968993, 2130968994, 2130968995, 2130968996, 2130969527, 2130969627,
		2130970016, 2130970017, 2130970018
		};
	/**
	 * The first four entries, 16843191 to 16843194, are the same values that fill positions 1 to 4
	 * of styleableLowerG3. Here they take 0 to 3 because no smaller value comes before them.
	 */
	public static final int[] styleableUpperQ3 = {
		16843191, 16843192, 16843193, 16843194, 2130969232, 2130969244, 2130969245, 2130969252,
		2130969253, 2130969258
		};
	public static final int[] styleableLowerB4 = {
		16843237, 2130968767, 2130968791, 2130968793, 2130968794, 2130968795, 2130968796, 2130969643,
		2130969667, 2130969675, 2130969754, 2130969763, 2130969764
		};
	public static final int[] styleableLowerM4 = {
		16843015, 2130968745, 2130968747, 2130968749, 2130968750, 2130968755, 2130968783, 2130968798,
		2130969065, 2130969072, 2130969987
		};
	public static final int[] styleableLowerX4 = {
		2130969755, 2130969756
		};
	public static final int[] styleableLowerY4 = {
		2130969012, 2130969017, 2130969018, 2130969020, 2130969270
		};
	public static final int[] styleableLowerZ4 = {
		2130968755, 2130969987
		};
	/**
	 * Only the pair 2130969667 and 2130969675, at 0 and 1. In styleableLowerJ0 the same pair sits
	 * at 3 and 4, and in styleableLowerN0 at 21 and 22.
	 */
	public static final int[] styleableUpperC4 = {
		2130969667, 2130969675
		};
	public static final int[] styleableUpperF4 = {
		2130969891, 2130969892, 2130969893, 2130969894, 2130969948, 2130969949, 2130969950
		};
	/**
	 * This set and styleableUpperK4 differ only at position 0, where this one holds 16843958 and
	 * the other holds 16842804. Positions 1 and 2 read the same values from both.
	 */
	public static final int[] styleableUpperG4 = {
		16843958, 16844159, 2130969359
		};
	public static final int[] styleableUpperK4 = {
		16842804, 16844159, 2130969359
		};
	public static final int[] styleableUpperO4 = {
		2130968677, 2130968846, 2130969262
		};
	public static final int[] styleableUpperP4 = {
		2130969378, 2130969380, 2130969521, 2130969772, 2130969916
		};
	/**
	 * 16843231 is at position 4 here but at 6 in styleableUpperW4. This set also holds 16843232,
	 * which styleableUpperW4 lacks, and styleableUpperW4 holds 16843233 instead.
	 */
	public static final int[] styleableUpperV4 = {
		16842766, 16842960, 16843156, 16843230, 16843231, 16843232
		};
	public static final int[] styleableUpperW4 = {
		16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
		16843235, 16843236, 16843237, 16843375, 2130968605, 2130968625, 2130968627, 2130968641, 2130968940,
		2130969203, 2130969204, 2130969530, 2130969681, 2130969938
		};
	public static final int[] styleableUpperX4 = {
		16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969609, 2130969765
		};
	public static final int[] styleableUpperY4 = {
		2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470
		};
	public static final int[] styleableUpperZ4 = {
		2130968644, 2130968647, 2130969025, 2130969510, 2130969512, 2130969560, 2130969620, 2130969621,
		2130969622, 2130969959
		};
	public static final int[] styleableLowerA5 = {
		2130969533, 2130969536
		};
	public static final int[] styleableLowerB5 = {
		2130968650, 2130968977, 2130969273, 2130969471, 2130969511, 2130969689
		};
	public static final int[] styleableLowerC5 = {
		2130968997, 2130969274
		};
	public static final int[] styleableLowerD5 = {
		2130969815, 2130969816, 2130969817
		};
	public static final int[] styleableLowerE5 = {
		16843093, 16843097, 16843173, 2130969381, 2130969667
		};
	public static final int[] styleableLowerK5 = {
		2130968628, 2130968677, 2130969046, 2130969230, 2130969231, 2130969236, 2130969237, 2130969241,
		2130969242, 2130969243, 2130969255, 2130969256, 2130969257, 2130969258, 2130969267, 2130969455
		};
	public static final int[] styleableUpperB5 = {
		2130969177, 2130969239, 2130969457, 2130969544, 2130969549, 2130969551, 2130969667, 2130969675
		};
	public static final int[] styleableUpperC5 = {
		16842931, 16842964, 16842973, 16843039, 2130968718, 2130969017, 2130969018, 2130969036,
		2130969046, 2130969177, 2130969231, 2130969233, 2130969235, 2130969236, 2130969237, 2130969238,
		2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
		2130969254, 2130969256, 2130969258, 2130969259, 2130969455, 2130969667, 2130969675, 2130969766,
		2130969767, 2130969768, 2130969769, 2130969939
		};
	public static final int[] styleableLowerK6 = {
		2130968843, 2130969813
		};
	public static final int[] styleableLowerL6 = {
		2130968657, 2130969022, 2130969023, 2130969024, 2130969358, 2130969432, 2130969442, 2130969516,
		2130969525, 2130969538, 2130969644, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739,
		2130969940, 2130969941, 2130969942
		};
	public static final int[] styleableLowerM6 = {
		16843126, 16843465, 2130969541
		};
	public static final int[] styleableLowerN6 = {
		2130969751
		};
	public static final int[] styleableLowerO6 = {
		16842972, 16843551, 2130969316, 2130969511, 2130969997
		};
	public static final int[] styleableLowerP6 = {
		2130969413
		};
	public static final int[] styleableLowerR6 = {
		2130969462, 2130969988
		};
	public static final int[] styleableLowerS6 = {
		2130969543, 2130969550
		};
	public static final int[] styleableLowerT6 = {
		16842948, 16842987, 16842993, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108,
		2130969275, 2130969642, 2130969726, 2130969741
		};
	public static final int[] styleableLowerV6 = {
		2130969225
		};
	public static final int[] styleableLowerX6 = {
		2130968707
		};
	public static final int[] styleableLowerZ6 = {
		16842804, 16843087, 16843088, 2130968677, 2130968998, 2130969001, 2130969046, 2130969165,
		2130969185, 2130969521, 2130969763, 2130969764, 2130969914
		};
	public static final int[] styleableUpperA6 = {
		16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968645, 2130968646,
		2130968659, 2130968667, 2130968677, 2130968848, 2130968930, 2130969000, 2130969172, 2130969177,
		2130969185, 2130969205, 2130969272, 2130969623, 2130969624, 2130969655, 2130969656, 2130969657,
		2130969770, 2130969779, 2130969986, 2130969998
		};
	public static final int[] styleableUpperB6 = {
		2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968965, 2130968966, 2130968967,
		2130968968, 2130968969
		};
	public static final int[] styleableUpperM6 = {
		2130968947, 2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130969667,
		2130969675, 2130969763, 2130969764
		};
	public static final int[] styleableUpperW6 = {
		16843039, 16843040, 16843840, 2130968677, 2130968702, 2130968958, 2130969667, 2130969675
		};
	public static final int[] styleableLowerC7 = {
		16842766, 16842788, 16843078, 16843486, 16843487, 2130969175, 2130969176, 2130969265, 2130969266,
		2130969463, 2130969888, 2130969889, 2130969890, 2130969895, 2130969896, 2130969897, 2130969901,
		2130969902, 2130969903, 2130969904, 2130969905, 2130969909, 2130969910, 2130969911, 2130969944,
		2130969945, 2130969946, 2130969951, 2130969952, 2130969953
		};
	public static final int[] styleableLowerD7 = {
		2130969723, 2130969724, 2130969725
		};
	public static final int[] styleableLowerE7 = {
		16843039, 2130968626, 2130968648, 2130968674, 2130968677, 2130968678, 2130969046, 2130969433,
		2130969667, 2130969675
		};
	public static final int[] styleableLowerP7 = {
		16842930, 16843126, 16843131, 16843362, 2130969604
		};
	/**
	 * 2130968938 is at position 1 here and at position 0 in styleableUpperS9.
	 */
	public static final int[] styleableLowerQ7 = {
		16842960, 2130968938
		};
	public static final int[] styleableLowerR7 = {
		16843036, 16843156, 16843157, 16843158, 16843532, 16843533
		};
	public static final int[] styleableLowerS7 = {
		16843161
		};
	public static final int[] styleableLowerT7 = {
		2130969002
		};
	public static final int[] styleableLowerU7 = {
		16843044, 16843045, 16843074, 2130969690, 2130969734, 2130969780, 2130969781, 2130969783,
		2130969898, 2130969899, 2130969900, 2130969943, 2130969955, 2130969956
		};
	/**
	 * The only entry, 2130969987, is at position 1 in styleableLowerZ4 and at the end of
	 * styleableLowerM4. An index of 0 reads it here and nowhere else among those three.
	 */
	public static final int[] styleableLowerV7 = {
		2130969987
		};
	public static final int[] styleableLowerW7 = {
		16842754, 16842994, 16843087
		};
	/**
	 * The values rise by one per entry from 2130969784 at position 0 through 2130969805 at
	 * position 21. After that, 2130969807 is at 22 and 2130969810 at 24, so from there a position
	 * can no longer be found by subtracting the first value, and the 27 entries must be counted
	 * one by one.
	 */
	public static final int[] styleableLowerX7 = {
		2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791,
		2130969792, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799,
		2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969807, 2130969808,
		2130969810, 2130969811, 2130969812
		};
	/**
	 * The last four positions, 12 to 15, hold the same values that fill positions 16, 17, 20 and
	 * 21 of styleableUpperD.
	 */
	public static final int[] styleableUpperZ7 = {
		16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
		16843108, 16843692, 16844165, 2130969153, 2130969162, 2130969818, 2130969875
		};
	public static final int[] styleableLowerN8 = {
		2130969870
		};
	/**
	 * 16843071 is at position 3 here, behind 16842766, 16842906 and 16843039. It is at 0 in
	 * styleableLowerC and styleableUpperN0.
	 */
	public static final int[] styleableLowerP8 = {
		16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968723, 2130968724,
		2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732,
		2130968733, 2130968970, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130968978,
		2130968979, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059,
		2130969060, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969073,
		2130969074, 2130969078, 2130969179, 2130969180, 2130969181, 2130969182, 2130969188, 2130969189,
		2130969190, 2130969191, 2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969592,
		2130969593, 2130969594, 2130969606, 2130969607, 2130969608, 2130969667, 2130969675, 2130969744,
		2130969745, 2130969746, 2130969747, 2130969748, 2130969749, 2130969750, 2130969776, 2130969777,
		2130969778
		};
	public static final int[] styleableUpperK9 = {
		16842804, 2130969061, 2130969062
		};
	/**
	 * The run 2130968941 to 2130968946 is at positions 5 to 10 here and at 3 to 8 in
	 * styleableLowerA. That is a fixed offset of two between the sets for these six values only.
	 */
	public static final int[] styleableUpperO9 = {
		16842927, 16843072, 2130968746, 2130968856, 2130968857, 2130968941, 2130968942, 2130968943,
		2130968944, 2130968945, 2130968946, 2130969377, 2130969379, 2130969434, 2130969455, 2130969519,
		2130969520, 2130969604, 2130969771, 2130969773, 2130969774, 2130969915, 2130969919, 2130969920,
		2130969921, 2130969922, 2130969923, 2130969924, 2130969926, 2130969927
		};
	public static final int[] styleableUpperP9 = {
		16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968677, 2130969687
		};
	/**
	 * This set matches styleableUpperM2 from 16843552 to 16843840 but lacks the leading 16843551.
	 * Every one of those shared values is therefore one position lower here; 16843552 is at 0 here
	 * and at 1 in styleableUpperM2.
	 */
	public static final int[] styleableUpperQ9 = {
		16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
		16843770, 16843840, 2130969957
		};
	public static final int[] styleableUpperR9 = {
		16842960, 2130968665, 2130968934, 2130968935, 2130969041, 2130969274, 2130969508, 2130969560,
		2130969742, 2130969958, 2130969960
		};
	public static final int[] styleableUpperS9 = {
		2130968938, 2130969636, 2130969637, 2130969638, 2130969639
		};
	public static final int[] styleableUpperT9 = {
		16842752, 16842970, 2130969545, 2130969548, 2130969886
		};
	public static final int[] styleableUpperU9 = {
		16842964, 2130968677, 2130968678
		};
	/**
	 * 16842948 is the only entry, at position 0. It also opens styleableUpperU1, styleableUpperV1,
	 * styleableUpperX1, styleableUpperR2 and styleableLowerT6, and it sits at position 1 of
	 * styleableUpperS2.
	 */
	public static final int[] styleableUpperV9 = {
		16842948
		};
	/**
	 * 16842994 is at position 1 here and in styleableLowerW7, but at position 0 in
	 * styleableLowerG.
	 */
	public static final int[] styleableUpperW9 = {
		16842960, 16842994, 16842995
		};
}
