package com.evrilin.chargemap.database.daos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.evrilin.chargemap.database.entities.SearchMapHistory;

import java.util.List;

/**
 * 提供entity对应的dao_impl,存储数据库操作相关的方法
 */
@Dao
public interface SearchMapHistoryDao {

    /**
     * 插入方法,标签，若重复插入，替换之前的；
     * 允许插入多个参数
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SearchMapHistory... searchHistories);

    /**
     * 删除方法
     */
    @Delete
    void delete(SearchMapHistory... searchHistories);

    /**
     * DeleteAll全部删除
     */
    @Query("DELETE FROM searchMapHistory")
    void deleteAll();

    /**
     * 查询搜索历史
     *
     * @return 历史数据,按uid倒序
     */
    @Query("SELECT * from searchMapHistory ORDER BY uid desc")
    List<SearchMapHistory> loadSearchMapHistories();

}
