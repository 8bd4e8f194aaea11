/*
 * Declares reads and writes on home_pile_info; the two reads and the holder delete filter by owner
 * and userId, while inserts, updates and the full delete do not.
 */
package com.evrilin.chargehomeclient.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evrilin.chargehomeclient.bean.response.HomePileInfoResponse;

import java.util.List;

@Dao
public interface HomePileInfoDao {

    @Query(value = "SELECT * FROM home_pile_info WHERE owner = :owner AND userId = :userId")
    List<HomePileInfoResponse> queryHomePileInfo(int owner, String userId);

    /**
     * Returns null when no row matches; if several rows share the holder, only one is returned.
     */
    @Query(value = "SELECT * FROM home_pile_info WHERE holderId = :holderId AND owner = :owner AND userId = :userId")
    HomePileInfoResponse queryHomePileInfoById(String holderId, int owner, String userId);

    /**
     * REPLACE resolves conflicts on the primary key id, removing the old row before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHomePile(HomePileInfoResponse infoResponse);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertHomePileList(List<HomePileInfoResponse> infoResponses);


    /**
     * Rows are matched by primary key id; an object whose id has no row changes nothing.
     */
    @Update
    void updateHomePile(HomePileInfoResponse infoResponse);

    @Update
    void updateHomePileList(List<HomePileInfoResponse> infoResponses);

    @Delete
    void deleteHomePileInfo(List<HomePileInfoResponse> infoResponses);

    @Query(value = "DELETE FROM home_pile_info WHERE holderId = :holderId AND owner = :owner AND userId = :userId")
    void deleteHomePileByHolderId(String holderId,int owner, String userId);

    /**
     * Removes rows for every owner and user.
     */
    @Query(value = "DELETE FROM home_pile_info")
    void deleteHomePileListInfo();
}
