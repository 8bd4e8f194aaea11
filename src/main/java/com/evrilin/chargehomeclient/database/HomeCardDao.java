/*
 * Declares Room access to the home_card_history table of charging cards. It offers single and
 * batch inserts that replace conflicting rows, a batch update, and a delete of every row. Two
 * reads filter by urlState: one returns whole cards and the other returns each distinct holderId
 * once.
 */
package com.evrilin.chargehomeclient.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evrilin.chargehomeclient.bean.response.HomeCardListInfoResponse;

import java.util.List;

// 充电卡

@Dao
public interface HomeCardDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCard(HomeCardListInfoResponse homePileOrderInfoResponse);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertCardList(List<HomeCardListInfoResponse> homePileOrderInfoResponseList);

    /**
     * Rows are matched by cardUid, and a constraint violation aborts the update.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    void updateCardList(List<HomeCardListInfoResponse> homePileOrderInfoResponseList);

    @Query("DELETE FROM home_card_history")
    void deleteCardList();

    @Query("select * from home_card_history where urlState=:urlState")
    List<HomeCardListInfoResponse> queryCardListInfo(int urlState);

    @Query("select holderId from home_card_history where urlState=:urlState group by holderId")
    List<String> queryHolderId(int urlState);

}
