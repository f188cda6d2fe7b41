/*
 * Opens the app's SQLite database through SQLiteOpenHelper, creating the tables from CreateTable
 * on first open and dropping and rebuilding them when the version rises. Members are added with
 * insertdata and then counted or summed by family name. Monthly staple rows are keyed by a family
 * id and a category: insertMonthlyStaples checks isRecordExist before writing, getinde lists rows
 * newest first, and updateMonthlyStaples and deleteinde address a single row by its id. The family
 * table is only read here, by getFamilys and getFamilyCount. Each method gets its own database
 * handle, and some close it before returning while others do not.
 */
package com.drabetro.dietkundli.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.drabetro.dietkundli.Model.Family_Model;
import com.drabetro.dietkundli.Model.Indegrient_Model;
import com.sdsmdg.tastytoast.TastyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the "dietkundli" SQLite database and holds the queries for the members, monthly_staples
 * and family tables.
 */
public class DbHelper extends SQLiteOpenHelper {

        // Logcat tag
        public static final String LOG = "DbHelper";

        // Database Version
        public static final int DATABASE_VERSION = 1;

        // Database Name
        public static final String DATABASE_NAME = "dietkundli";

        /**
         * Kept so insertMonthlyStaples can show its duplicate-ingredient toast.
         */
        public Context context;

        public DbHelper(Context context) {
            // The stored schema version is compared with DATABASE_VERSION to decide whether
            // onCreate or onUpgrade runs.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // creating required tables
            db.execSQL(CreateTable.CREATE_TABLE_MEM);
            // onCreate runs only for a fresh database file, so edits to the CREATE strings reach
            // existing installs only by raising DATABASE_VERSION and going through onUpgrade.
            db.execSQL(CreateTable.CREATE_TABLE_MONTHLYSTAPLES);
            db.execSQL(CreateTable.CREATE_TABLE_FAMILY);

        }

        /**
         * Runs when DATABASE_VERSION is higher than the stored version. Every members,
         * monthly_staples and family row is lost with the dropped tables.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // on upgrade drop older tables
            db.execSQL("DROP TABLE IF EXISTS " + CreateTable.TABLE_NAME_MEMBER);
            db.execSQL("DROP TABLE IF EXISTS " + CreateTable.TABLE_MONTHLYSTAPLES);
            db.execSQL("DROP TABLE IF EXISTS " + CreateTable.TABLE_FAMILY);

            // create new tables
            onCreate(db);
        }
        /**
         * Adds up sharing_per over all members whose familyname equals the argument; for example,
         * members at 40 and 35 give 75.
         */
        public int sumOfPercentage(String familyname) {

            Cursor cursor;
            String sql = "select sum(sharing_per)" + " from " + CreateTable.TABLE_NAME_MEMBER + " where " + CreateTable.COLUMN_FAMILYNAME + " = ?";
            SQLiteDatabase database = this.getWritableDatabase();
            // String.valueOf turns a null name into the text "null", which then matches only rows
            // stored with that literal text.
            cursor = database.rawQuery(sql, new String[]{String.valueOf(familyname)});
            int total = 0;
            // An aggregate query always returns one row, so this branch runs even with no matching
            // members; SUM is then NULL, which getInt reads as 0.
            if (cursor.moveToFirst()) {
                Log.e("Net Total", "" + cursor.getInt(0));
                total = cursor.getInt(0);
            }
            cursor.close();
            return total;
        }
        /**
         * Inserts one member row and closes the handle; timestamp is filled by the column default,
         * and the result is the new row id, or -1 when insert fails.
         */
        public long insertdata(String name, String familyname, String relationship, String age, String gender, String height, String weight, String is_pregnancy, String is_lactating_mother,int per) {
            // get writable database as we want to write data
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put(CreateTable.COLUMN_NAME, name);
            values.put(CreateTable.COLUMN_FAMILYNAME, familyname);
            values.put(CreateTable.COLUMN_RELATIONSHIP, relationship);
            values.put(CreateTable.COLUMN_AGE, age);
            values.put(CreateTable.COLUMN_GENDER, gender);
            values.put(CreateTable.COLUMN_HEIGHT, height);
            values.put(CreateTable.COLUMN_WEIGHT, weight);
            values.put(CreateTable.COLUMN_ISPREGNAMT, is_pregnancy);
            // per goes into the INT column as a number, which is what sumOfPercentage sums.
            values.put(CreateTable.COLUMN_SHARING_PER, per);
            values.put(CreateTable.COLUMN_IS_LACTATING_MOTHER, is_lactating_mother);

            // insert row
            long id = db.insert(CreateTable.TABLE_NAME_MEMBER, null, values);

            // close db connection
            db.close();

            db.getPath();
            // return newly inserted row id
            return id;
        }

    /**
     * Counts family rows by selecting them all and reading the cursor's row count.
     */
    public int getFamilyCount(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;

        cursor=db.rawQuery("SELECT * FROM "+ CreateTable.TABLE_FAMILY,null);
        int total_family=cursor.getCount();
        cursor.close();
        return total_family;
    }
    /**
     * Counts members by exact familyname match; SQL = uses binary collation by default, so the
     * match is case-sensitive.
     */
    public int getFamilyMemberCount(String familyName){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String query="SELECT * FROM "+CreateTable.TABLE_NAME_MEMBER+" WHERE "+CreateTable.COLUMN_FAMILYNAME+" = ?";
        cursor=db.rawQuery(query,new String[]{String.valueOf(familyName)});
        int total_member=cursor.getCount();
        cursor.close();
        return total_member;
    }
    public int getMembersCount(){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor;
        String query="SELECT * FROM "+CreateTable.TABLE_NAME_MEMBER;
        cursor=db.rawQuery(query,null);
        int total_member=cursor.getCount();
        cursor.close();
        return total_member;
    }
    // returns true when no such ingredient exists yet for the family
    public boolean isRecordExist(String name,String id ){
        // The name plus family id pair is the duplicate key; the same ingredient name under a
        // different family id is not treated as existing.
        SQLiteDatabase db = this.getWritableDatabase();
        String where = "Select * from "+CreateTable.TABLE_MONTHLYSTAPLES+" where "+CreateTable.COLUMN_INDE_NAME+"=? "+"and "+ CreateTable.COLUMN_FAMILYID+"=? ";
        Cursor cr = db.rawQuery(where,new String[]{String.valueOf(name), String.valueOf(id)});
        if (cr!=null && cr.getCount()>0){
            cr.close();
            return false;
        }
        if (cr!=null) {
            cr.close();
        }
        return true;
    }
    /**
     * Writes one monthly_staples row unless isRecordExist finds the same name and family id, in
     * which case it shows a toast and writes nothing. Note that category comes before name in the
     * parameter list, while the INSERT lists name first.
     */
    public long insertMonthlyStaples(String category, String name, String weight, String m1id, String m1pr, String m2id, String m2pr, String m3id, String m3pr, String m4id, String m4pr, String m5id, String m5pr, String m6id, String m6pr, String id) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();


        values.put(CreateTable.COLUMN_INDE_NAME, name);
        values.put(CreateTable.COLUMN_INDE_CATEGORY, category);
        values.put(CreateTable.COLUMN_FAMILYID, id);
        values.put(CreateTable.WEIGHT, weight);
        values.put(CreateTable.M1ID, m1id);
        values.put(CreateTable.M1PER, m1pr);
        values.put(CreateTable.M2ID, m2id);
        values.put(CreateTable.M2PER, m2pr);
        values.put(CreateTable.M3ID, m3id);
        values.put(CreateTable.M3PER, m3pr);
        values.put(CreateTable.M4ID, m4id);
        values.put(CreateTable.M4PER, m4pr);
        values.put(CreateTable.M5ID, m5id);
        values.put(CreateTable.M5PER, m5pr);
        values.put(CreateTable.M6ID, m6id);
        values.put(CreateTable.M6PER, m6pr);



        // Sixteen columns and sixteen placeholders are bound by position, so the column list and
        // args must stay in the same order.
        String sql="INSERT INTO " + CreateTable.TABLE_MONTHLYSTAPLES +
                "( "+CreateTable.COLUMN_INDE_NAME
                +" , "+CreateTable.COLUMN_INDE_CATEGORY
                +" , "+CreateTable.COLUMN_FAMILYID
                +" , "+CreateTable.WEIGHT
                +" , "+CreateTable.M1ID
                +" , "+CreateTable.M1PER
                +" , "+CreateTable.M2ID
                +" , "+CreateTable.M2PER
                +" , "+CreateTable.M3ID
                +" , "+CreateTable.M3PER
                +" , "+CreateTable.M4ID
                +" , "+CreateTable.M4PER
                +" , "+CreateTable.M5ID
                +" , "+CreateTable.M5PER
                +" , "+CreateTable.M6ID
                +" , "+CreateTable.M6PER+" )"
                +" VALUES"
                +" ( ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? )";

        // weight, m3id, m5id and m6id are stored with a leading space
        Object[] args = {
                String.valueOf(name),
                String.valueOf(category),
                String.valueOf(id),
                " " + weight,
                String.valueOf(m1id),
                String.valueOf(m1pr),
                String.valueOf(m2id),
                String.valueOf(m2pr),
                " " + m3id,
                String.valueOf(m3pr),
                String.valueOf(m4id),
                String.valueOf(m4pr),
                " " + m5id,
                String.valueOf(m5pr),
                " " + m6id,
                String.valueOf(m6pr)
        };



        // insert row
        if (isRecordExist(name,id)==true){
            // execSQL with bind arguments writes the row but gives no row id back.
            db.execSQL(sql, args);
        }else {
            TastyToast.makeText(context,"Ingredients already Exist",1,3);
        }
        // close db connection
        db.close();
        db.getPath();

        // Returns 0 whether the row was written or skipped; the toast is the only sign of a
        // duplicate.
        return 0;
    }
    /**
     * Builds one Family_Model per family row, setting only its title, in the order the table
     * returns rows.
     */
    public List<Family_Model> getFamilys() {
        List<Family_Model> products_list = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        String query = "SELECT  * FROM " + CreateTable.TABLE_FAMILY ;

        Cursor cursor = db.rawQuery(query, null);

        // On an empty table moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Family_Model user_model = new Family_Model();
                user_model.setFamilyTitle(cursor.getString(cursor.getColumnIndex(CreateTable.COLUMN_FAMILY_NAME)));
                products_list.add(user_model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return products_list;
    }

    /**
     * Lists the staples for one family id and category, sorted by id descending; because
     * autoincrement ids grow, the newest rows come first, so ids 3, 7, 5 come back as 7, 5, 3.
     */
    public List<Indegrient_Model> getinde(String id, String category) {
        List<Indegrient_Model> product_detail_list = new ArrayList<>();

        String query = "SELECT  * FROM " + CreateTable.TABLE_MONTHLYSTAPLES + " WHERE " + CreateTable.COLUMN_FAMILYID + " = ?" + " and " + CreateTable.COLUMN_INDE_CATEGORY + " = ?" + " ORDER BY "+ CreateTable.COLUMN_ID + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(id), String.valueOf(category)});

        if (cursor.moveToFirst()) {
            do {
                Indegrient_Model product_details_model = new Indegrient_Model();
                product_details_model.setInde_name(cursor.getString(cursor.getColumnIndex(CreateTable.COLUMN_INDE_NAME)));
                // The weight is read back exactly as stored, including the leading space the
                // insert adds.
                product_details_model.setKgs(cursor.getString(cursor.getColumnIndex(CreateTable.WEIGHT)));
                product_details_model.setM1(cursor.getString(cursor.getColumnIndex(CreateTable.M1PER)));
                product_details_model.setM2(cursor.getString(cursor.getColumnIndex(CreateTable.M2PER)));
                product_details_model.setM3(cursor.getString(cursor.getColumnIndex(CreateTable.M3PER)));
                product_details_model.setM4(cursor.getString(cursor.getColumnIndex(CreateTable.M4PER)));
                product_details_model.setM5(cursor.getString(cursor.getColumnIndex(CreateTable.M5PER)));
                product_details_model.setM6(cursor.getString(cursor.getColumnIndex(CreateTable.M6PER)));
                // The row id is copied into the model so deleteinde can later target this exact
                // row.
                product_details_model.setId(cursor.getString(cursor.getColumnIndex(CreateTable.COLUMN_ID)));

                product_detail_list.add(product_details_model);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return product_detail_list;
    }
    /**
     * Deletes the monthly_staples row whose id matches the model's id; if no row matches, nothing
     * is removed.
     */
    public void deleteinde(Indegrient_Model inde_data_model) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where1= CreateTable.COLUMN_ID+" = ?";
        String[] args = {String.valueOf(inde_data_model.getId())};
        db.delete(CreateTable.TABLE_MONTHLYSTAPLES, where1, args);
        db.close();
    }
    /**
     * Overwrites every column of the row whose id is product_detail_id, including its family id
     * (id). Unlike the insert, it adds no leading spaces and runs no duplicate check. It returns
     * the number of rows changed: 1, or 0 when no row has that id.
     */
    public long updateMonthlyStaples(String category, String name, String weight, String m1id, String m1pr, String m2id, String m2pr, String m3id, String m3pr, String m4id, String m4pr, String m5id, String m5pr, String m6id, String m6pr,String id,String product_detail_id) {
        // get writable database as we want to write data
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(CreateTable.COLUMN_INDE_NAME, name);
        values.put(CreateTable.COLUMN_INDE_CATEGORY, category);
        values.put(CreateTable.COLUMN_FAMILYID, id);
        values.put(CreateTable.WEIGHT, weight);
        values.put(CreateTable.M1ID, m1id);
        values.put(CreateTable.M1PER, m1pr);
        values.put(CreateTable.M2ID, m2id);
        values.put(CreateTable.M2PER, m2pr);
        values.put(CreateTable.M3ID, m3id);
        values.put(CreateTable.M3PER, m3pr);
        values.put(CreateTable.M4ID, m4id);
        values.put(CreateTable.M4PER, m4pr);
        values.put(CreateTable.M5ID, m5id);
        values.put(CreateTable.M5PER, m5pr);
        values.put(CreateTable.M6ID, m6id);
        values.put(CreateTable.M6PER, m6pr);

        // update row
        long id1 = db.update(CreateTable.TABLE_MONTHLYSTAPLES, values, CreateTable.COLUMN_ID + " = ?",
                new String[] { String.valueOf(product_detail_id) });

        // return number of updated rows
        return id1;
    }
}
