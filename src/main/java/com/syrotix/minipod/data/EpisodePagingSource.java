/*
 * Serves an in-memory episode list to Paging in fixed pages of 20, numbered from 1. The
 * constructor works out the page count once. load turns the requested key into a page number,
 * slices that page out with getPage, and sets neighbour keys so paging stops at page 1 and at the
 * last page.
 */
package com.syrotix.minipod.data;

import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import com.syrotix.minipod.data.model.Episode;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EpisodePagingSource extends PagingSource<Integer,Episode> {

    private final List<Episode> episodes;
    private final int pageSize;
    private final int maxPage;

    public EpisodePagingSource(@NotNull List<Episode> episodes){
        super();
        Intrinsics.checkNotNullParameter(episodes,"episodes");
        this.episodes = episodes;
        pageSize = 20;
        // Ceiling of size/20: 45 episodes give 2 full pages plus a partial one, so maxPage is 3;
        // 40 give exactly 2; an empty list gives 0.
        maxPage = episodes.size() % pageSize == 0 ? episodes.size()/pageSize : episodes.size()/pageSize + 1;
    }

    /**
     * Answers at once from the list and never suspends, so the continuation goes unused.
     */
    @Nullable
    @Override
    public Object load(
            @NotNull LoadParams<Integer> loadParams,
            @NotNull Continuation<? super LoadResult<Integer, Episode>> continuation) {

        // A null key marks the initial load and is read as page 1.
        Integer pageNumber = loadParams.getKey();
        List<Episode> data = getPage(pageNumber == null ? 1 : pageNumber);
        // With 45 episodes, page 2 gets nextKey 3 and prevKey 1, while page 3 gets nextKey null.
        Integer nextKey = (pageNumber == null ? 1 : pageNumber) == maxPage ? null : (pageNumber == null ? 1 : pageNumber) + 1;
        Integer prevKey = (pageNumber == null ? 1 : pageNumber) == 1 ? null : (pageNumber == null ? 1 : pageNumber) - 1;
        // An empty list has no page at all, so its first, empty page is also the last.
        if (maxPage == 0) nextKey = null;

        return new LoadResult.Page<>(data,prevKey,nextKey,LoadResult.Page.COUNT_UNDEFINED,LoadResult.Page.COUNT_UNDEFINED);
    }

    public final List<Episode> getPage(int pageNum) {

        List<Episode> data;
        if (episodes.isEmpty()){
            data = CollectionsKt.emptyList();
        }else if (pageNum == maxPage) {
            // The last page ends at the list's end, so page 3 of 45 episodes holds items 40 to 44.
            data = episodes.subList((pageNum - 1) * pageSize, CollectionsKt.getLastIndex(this.episodes) + 1);
        }else {
            // Other pages take exactly 20 items; a page number below 1 or above maxPage makes
            // subList throw IndexOutOfBoundsException.
            data = episodes.subList((pageNum - 1) * pageSize, pageNum * pageSize);
        }

        return data;
    }

    @Nullable
    @Override
    public Integer getRefreshKey(@NotNull PagingState<Integer, Episode> pagingState) {
        Intrinsics.checkNotNullParameter(pagingState,"state");
        return 45;
    }

}
