/*
 * Holds the table and column names as constants and builds from them the CREATE TABLE statements
 * for three SQLite tables: members, family and monthly_staples. DbHelper runs these statements
 * when the database is first created. Its queries use the same name constants, so renaming a
 * constant changes both the schema and every query that refers to it. The tables declare no
 * foreign keys; rows relate only through matching text values in familyname and familyid.
 */
package com.drabetro.dietkundli.Database;

public class CreateTable {
    public static final String TABLE_FAMILY = "family";
    public static final String TABLE_MONTHLYSTAPLES = "monthly_staples";
    public static final String TABLE_NAME_MEMBER = "members";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    /**
     * Three separate family columns exist: familyid in monthly_staples, familyname in members and
     * family_name in family, so each query must use the constant for its own table.
     */
    public static final String COLUMN_FAMILYID = "familyid";
    public static final String COLUMN_FAMILYNAME = "familyname";
    public static final String COLUMN_FAMILY_NAME = "family_name";
    public static final String COLUMN_RELATIONSHIP = "relationship";
    public static final String COLUMN_AGE = "age";
    public static final String COLUMN_GENDER = "gender";
    public static final String COLUMN_HEIGHT = "height";
    /**
     * Used only for the members table; monthly_staples uses the WEIGHT constant, whose stored
     * column name differs from this one.
     */
    public static final String COLUMN_WEIGHT = "weigth";
    public static final String COLUMN_IS_LACTATING_MOTHER = "lac_mother";
    public static final String COLUMN_ISPREGNAMT = "preg";
    /**
     * Apart from the row ids, this is the only column declared numeric (INT), which lets
     * DbHelper.sumOfPercentage add its values with SQL SUM.
     */
    public static final String COLUMN_SHARING_PER = "sharing_per";
    public static final String COLUMN_TIMESTAMP = "timestamp";
    public static final String COLUMN_INDE_NAME = "inde_name";
    public static final String COLUMN_INDE_CATEGORY = "inde_category";
    public static final String WEIGHT = "weight";
    /**
     * Six numbered id/per column pairs follow, all stored as TEXT and written and read one pair at
     * a time by DbHelper.
     */
    public static final String M1ID = "m1id";
    public static final String M1PER = "m1per";
    public static final String M2ID = "m2id";
    public static final String M2PER = "m2per";
    public static final String M3ID = "m3id";
    public static final String M3PER = "m3per";
    public static final String M4ID = "m4id";
    public static final String M4PER = "m4per";
    public static final String M5ID = "m5id";
    public static final String M5PER = "m5per";
    public static final String M6ID = "m6id";
    public static final String M6PER = "m6per";

    public static final String TABLE_DIET_FOOD_TYPE = "diet_food_type";
    public static final String TABLE_DIET_CHANGES = "diet_changes";
    public static final String TABLE_DIET_FOOD_STUFF = "diet_food_stuff";

    // Create table SQL query
    public static final String CREATE_TABLE_MEM = "CREATE TABLE " + TABLE_NAME_MEMBER + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_FAMILYNAME + " TEXT,"
            + COLUMN_NAME + " TEXT,"
            + COLUMN_RELATIONSHIP + " TEXT,"
            + COLUMN_AGE + " TEXT,"
            + COLUMN_GENDER + " TEXT,"
            + COLUMN_HEIGHT + " TEXT,"
            + COLUMN_WEIGHT + " TEXT,"
            + COLUMN_IS_LACTATING_MOTHER + " TEXT,"
            + COLUMN_ISPREGNAMT + " TEXT,"
            + COLUMN_SHARING_PER + " INT,"
            + COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP" + ")";




    /**
     * The family table holds only an autoincrement id and a name.
     */
    public static final String CREATE_TABLE_FAMILY = "CREATE TABLE " + TABLE_FAMILY + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_FAMILY_NAME + " TEXT" + ")";

    /**
     * Every column except id is TEXT, so weights and the per values compare as text in SQL rather
     * than as numbers.
     */
    public static final String CREATE_TABLE_MONTHLYSTAPLES = "CREATE TABLE " + TABLE_MONTHLYSTAPLES + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_INDE_NAME + " TEXT,"
            + COLUMN_FAMILYID + " TEXT,"
            + COLUMN_INDE_CATEGORY + " TEXT,"
            + WEIGHT + " TEXT,"
            + M1ID + " TEXT,"
            + M1PER + " TEXT,"
            + M2ID + " TEXT,"
            + M2PER + " TEXT,"
            + M3ID + " TEXT,"
            + M3PER + " TEXT,"
            + M4ID + " TEXT,"
            + M4PER + " TEXT,"
            + M5ID + " TEXT,"
            + M5PER + " TEXT,"
            + M6ID + " TEXT,"
            + M6PER + " TEXT" + ")";

}
