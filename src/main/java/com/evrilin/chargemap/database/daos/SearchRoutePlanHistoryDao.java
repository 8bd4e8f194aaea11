package com.evrilin.chargemap.database.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evrilin.chargemap.database.entities.SearchRoutePlanHistory;

import java.util.List;

/**
 * 路线规划历史的dao
 */
@Dao
public interface SearchRoutePlanHistoryDao {

    /**
     * 插入方法,标签，若重复插入，替换之前的；
     * 允许插入多个参数
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchRoutePlanHistory... searchHistories);

    /**
     * 删除方法
     */
    @Delete()
    void delete(SearchRoutePlanHistory... searchHistories);

    /**
     * DeleteAll全部删除
     */
    @Query("DELETE FROM searchRoutePlanHistory")
    void deleteAll();

    /**
     * 查询搜索历史
     *
     * @return 历史数据,按uid倒序
     */
    @Query("SELECT * from searchRoutePlanHistory  ORDER BY uid desc")
    List<SearchRoutePlanHistory> loadSearchRoutePlanHistories();
}
