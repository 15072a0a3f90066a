/*
 * Maps UserInfoBean objects to rows of the USER_INFO_BEAN SQLite table for greenDAO. Properties
 * lists the 21 columns by ordinal, and the same order is used in three other places. createTable
 * uses it for the column list, both bindValues overloads use it as 1-based statement parameters
 * (ordinal + 1), and the readEntity methods use it as cursor offsets from the entity's first
 * column. The row key is the entity's idcardseqno, stored in _id and written back after insert.
 * Changing a column means editing all of these together, and existing tables only get the new
 * layout when DaoMaster's schema version rises.
 */
package com.example.tianheng.tianheng.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.example.tianheng.tianheng.model.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    /**
     * createTable and dropTable spell the name out instead of using this constant, so a rename
     * must touch all three.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Each Property gives the ordinal, Java type, entity property name, primary-key flag and
     * column name that greenDAO queries and ordering use.
     */
    public static class Properties {
        /**
         * The only primary key: entity field idcardseqno lives in column _id, which is what
         * readKey and getKey return.
         */
        public final static Property idcardSeqNo = new Property(0, long.class, "idcardseqno", true, "_id");
        public final static Property userAccount = new Property(1, String.class, "useraccount", false, "useraccount");
        public final static Property password = new Property(2, String.class, "password", false, "password");
        public final static Property faceUrl = new Property(3, String.class, "faceurl", false, "faceurl");
        public final static Property state = new Property(4, int.class, "state", false, "state");
        public final static Property nickname = new Property(5, String.class, "nickname", false, "nickname");
        public final static Property imageUrl = new Property(6, String.class, "imageurl", false, "imageurl");
        public final static Property idcardFrontUrl = new Property(7, String.class, "idcardfronturl", false, "idcardfronturl");
        public final static Property idcardBackUrl = new Property(8, String.class, "idcardbackurl", false, "idcardbackurl");
        public final static Property consignorName = new Property(9, String.class, "consignorname", false, "consignorname");
        /**
         * Entity property id maps to column idCard, so queries built from this Property filter on
         * idCard.
         */
        public final static Property idCard = new Property(10, String.class, "id", false, "idCard");
        public final static Property sex = new Property(11, String.class, "sex", false, "sex");
        public final static Property nation = new Property(12, String.class, "nation", false, "nation");
        public final static Property birthday = new Property(13, String.class, "birthday", false, "birthday");
        public final static Property address = new Property(14, String.class, "address", false, "address");
        public final static Property authority = new Property(15, String.class, "authority", false, "authority");
        public final static Property timeLimit = new Property(16, String.class, "timelimit", false, "timelimit");
        /**
         * The int properties (state, companyid, userType) and the long key are exactly the columns
         * declared NOT NULL.
         */
        public final static Property companyId = new Property(17, int.class, "companyid", false, "companyid");
        public final static Property userType = new Property(18, int.class, "userType", false, "userType");
        public final static Property imUserName = new Property(19, String.class, "imUserName", false, "imUserName");
        public final static Property imUserPassword = new Property(20, String.class, "imUserPassword", false, "imUserPassword");
    }

    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists false, as DaoMaster's onCreate passes, the statement fails if the table
        // exists; true makes a repeat call a no-op. AUTOINCREMENT still accepts an explicit key,
        // which bindValues always supplies.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: idcardseqno
                "\"useraccount\" TEXT," + // 1: useraccount
                "\"password\" TEXT," + // 2: password
                "\"faceurl\" TEXT," + // 3: faceurl
                "\"state\" INTEGER NOT NULL ," + // 4: state
                "\"nickname\" TEXT," + // 5: nickname
                "\"imageurl\" TEXT," + // 6: imageurl
                "\"idcardfronturl\" TEXT," + // 7: idcardfronturl
                "\"idcardbackurl\" TEXT," + // 8: idcardbackurl
                "\"consignorname\" TEXT," + // 9: consignorname
                "\"idCard\" TEXT," + // 10: id
                "\"sex\" TEXT," + // 11: sex
                "\"nation\" TEXT," + // 12: nation
                "\"birthday\" TEXT," + // 13: birthday
                "\"address\" TEXT," + // 14: address
                "\"authority\" TEXT," + // 15: authority
                "\"timelimit\" TEXT," + // 16: timelimit
                "\"companyid\" INTEGER NOT NULL ," + // 17: companyid
                "\"userType\" INTEGER NOT NULL ," + // 18: userType
                "\"imUserName\" TEXT," + // 19: imUserName
                "\"imUserPassword\" TEXT);"); // 20: imUserPassword
    }

    public static void dropTable(Database db, boolean ifExistss) {
        // Passing false makes dropping a missing table an error; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExistss ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement statement, UserInfoBean entity) {
        statement.clearBindings();
        // The key is bound unconditionally, so an entity whose idcardseqno is 0 goes in with _id 0
        // rather than a generated id.
        statement.bindLong(1, entity.getIdcardseqno());

        String useraccount = entity.getUseraccount();
        if (useraccount != null) {
            statement.bindString(2, useraccount);
        }

        String password = entity.getPassword();
        if (password != null) {
            statement.bindString(3, password);
        }

        String faceurl = entity.getFaceurl();
        if (faceurl != null) {
            statement.bindString(4, faceurl);
        }
        // Primitive columns are always bound; an int never set goes in as 0, which satisfies NOT
        // NULL.
        statement.bindLong(5, entity.getState());

        String nickname = entity.getNickname();
        if (nickname != null) {
            statement.bindString(6, nickname);
        }

        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            statement.bindString(7, imageurl);
        }

        String idcardfronturl = entity.getIdcardfronturl();
        if (idcardfronturl != null) {
            statement.bindString(8, idcardfronturl);
        }

        String idcardbackurl = entity.getIdcardbackurl();
        if (idcardbackurl != null) {
            statement.bindString(9, idcardbackurl);
        }

        String consignorname = entity.getConsignorname();
        if (consignorname != null) {
            statement.bindString(10, consignorname);
        }

        // Entity field id fills parameter 11, the idCard column.
        String id = entity.getId();
        if (id != null) {
            statement.bindString(11, id);
        }

        String sex = entity.getSex();
        if (sex != null) {
            statement.bindString(12, sex);
        }

        String nation = entity.getNation();
        if (nation != null) {
            statement.bindString(13, nation);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            statement.bindString(14, birthday);
        }

        String address = entity.getAddress();
        if (address != null) {
            statement.bindString(15, address);
        }

        String authority = entity.getAuthority();
        if (authority != null) {
            statement.bindString(16, authority);
        }

        String timelimit = entity.getTimelimit();
        if (timelimit != null) {
            statement.bindString(17, timelimit);
        }
        // Parameters 18 and 19 are the two int columns after the string block, matching ordinals
        // 17 and 18.
        statement.bindLong(18, entity.getCompanyid());
        statement.bindLong(19, entity.getUserType());

        String imUserName = entity.getImUserName();
        if (imUserName != null) {
            statement.bindString(20, imUserName);
        }

        String imUserPassword = entity.getImUserPassword();
        if (imUserPassword != null) {
            statement.bindString(21, imUserPassword);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getIdcardseqno());

        String useraccount = entity.getUseraccount();
        if (useraccount != null) {
            stmt.bindString(2, useraccount);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }

        String faceurl = entity.getFaceurl();
        if (faceurl != null) {
            stmt.bindString(4, faceurl);
        }
        stmt.bindLong(5, entity.getState());

        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(6, nickname);
        }

        String imageurl = entity.getImageurl();
        if (imageurl != null) {
            stmt.bindString(7, imageurl);
        }

        String idcardfronturl = entity.getIdcardfronturl();
        if (idcardfronturl != null) {
            stmt.bindString(8, idcardfronturl);
        }

        String idcardbackurl = entity.getIdcardbackurl();
        if (idcardbackurl != null) {
            stmt.bindString(9, idcardbackurl);
        }

        String consignorname = entity.getConsignorname();
        if (consignorname != null) {
            stmt.bindString(10, consignorname);
        }

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(11, id);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(12, sex);
        }

        String nation = entity.getNation();
        if (nation != null) {
            stmt.bindString(13, nation);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(14, birthday);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }

        String authority = entity.getAuthority();
        if (authority != null) {
            stmt.bindString(16, authority);
        }

        String timelimit = entity.getTimelimit();
        if (timelimit != null) {
            stmt.bindString(17, timelimit);
        }
        stmt.bindLong(18, entity.getCompanyid());
        stmt.bindLong(19, entity.getUserType());

        String imUserName = entity.getImUserName();
        if (imUserName != null) {
            stmt.bindString(20, imUserName);
        }

        String imUserPassword = entity.getImUserPassword();
        if (imUserPassword != null) {
            stmt.bindString(21, imUserPassword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, e.g. 0 for a plain query,
        // and the key is the first of them.
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row in column order: SQL NULL text becomes null, and NOT
        // NULL integer columns are read directly. The arguments are positional, so their order has
        // to stay aligned with the UserInfoBean constructor's parameters.
        UserInfoBean entity = new UserInfoBean(
                cursor.getLong(offset + 0), // idcardseqno
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // useraccount
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // faceurl
                cursor.getInt(offset + 4), // state
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickname
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageurl
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // idcardfronturl
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // idcardbackurl
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // consignorname
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // id
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sex
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // nation
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // birthday
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // address
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // authority
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // timelimit
                cursor.getInt(offset + 17), // companyid
                cursor.getInt(offset + 18), // userType
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // imUserName
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // imUserPassword
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        entity.setIdcardseqno(cursor.getLong(offset + 0));
        entity.setUseraccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFaceurl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setNickname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageurl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIdcardfronturl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIdcardbackurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setConsignorname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSex(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNation(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBirthday(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setAuthority(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTimelimit(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCompanyid(cursor.getInt(offset + 17));
        entity.setUserType(cursor.getInt(offset + 18));
        entity.setImUserName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setImUserPassword(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        entity.setIdcardseqno(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoBean entity) {
        // A non-null entity always yields a boxed key, 0 included, since the field is a primitive
        // long; only a null entity gives null.
        if (entity != null) {
            return entity.getIdcardseqno();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // A primitive long key has no unset state to detect, so any call asking whether an entity
        // has a key throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to AbstractDao that entity objects are mutable, matching the key write-back and
        // in-place readEntity above, which both change the entity.
        return true;
    }

}
