/*
 * Turns a layout resource id and an inflated root view into the matching generated binding object
 * for the app's 24 layouts. getDataBinder first maps the R.layout id to a local index from 1 to 24
 * through layoutIds. It then requires the root view's tag to read "layout/<layout name>_0" and
 * builds the binding class chosen by that index. TagLayoutMap holds the reverse table from that
 * tag string to the R.layout id, which getLayoutId reads. collectDependencies returns the data
 * binding library's own mapper, and the index numbers, case labels and tag strings must stay in
 * step across all three tables.
 */
package com.syrotix.minipod;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.DashboardBinding;
import app.databinding.CategoryListBinding;
import app.databinding.DescriptionBinding;
import app.databinding.DownloadBinding;
import app.databinding.DownloadItemBinding;
import app.databinding.EpisodeItemBinding;
import app.databinding.EpisodeSheetBinding;
import app.databinding.FavoriteBinding;
import app.databinding.FavoriteItemBinding;
import app.databinding.HomeBinding;
import app.databinding.HomeItemBinding;
import app.databinding.MainBinding;
import app.databinding.PlayerFragmentBinding;
import app.databinding.PodcastHeaderBinding;
import app.databinding.PodcastFragmentBinding;
import app.databinding.PodcastItemBinding;
import app.databinding.QueueItemBinding;
import app.databinding.SearchBinding;
import app.databinding.SearchResultItemBinding;
import app.databinding.SettingsBinding;
import app.databinding.SubscriptionBinding;
import app.databinding.TimerBinding;
import app.databinding.TopPodcastBannerBinding;
import app.databinding.TopPodcastItemBinding;

/**
 * Holds no state apart from the two static tables, which these methods only read and never change
 * after class loading.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout id to a local index; SparseIntArray.get returns 0 for a key it lacks, so
   * index 0 means the layout is not one of these. The capacity of 24 matches the number of entries
   * put below.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(24);

  static {
    // Local indices run from 1 to 24 in alphabetical order of layout name, and each must equal the
    // case label in getDataBinder that handles the same layout.
    layoutIds.put(R.layout.activity_pod, 1);
    layoutIds.put(R.layout.category_view_holder, 2);
    layoutIds.put(R.layout.dashboard_genre_view_holder, 3);
    layoutIds.put(R.layout.download_view_holder, 4);
    layoutIds.put(R.layout.favorite_view_holder, 5);
    layoutIds.put(R.layout.fragment_banner_object, 6);
    layoutIds.put(R.layout.fragment_category, 7);
    layoutIds.put(R.layout.fragment_dashboard, 8);
    layoutIds.put(R.layout.fragment_download, 9);
    layoutIds.put(R.layout.fragment_episode, 10);
    layoutIds.put(R.layout.fragment_favorite, 11);
    layoutIds.put(R.layout.fragment_home, 12);
    layoutIds.put(R.layout.fragment_podcast, 13);
    layoutIds.put(R.layout.fragment_search, 14);
    layoutIds.put(R.layout.fragment_settings, 15);
    layoutIds.put(R.layout.fragment_subscription, 16);
    layoutIds.put(R.layout.home_view_holder, 17);
    layoutIds.put(R.layout.note_text_layout, 18);
    layoutIds.put(R.layout.player_bottom_sheet, 19);
    layoutIds.put(R.layout.podcast_view_holder, 20);
    layoutIds.put(R.layout.podcast_view_holder_header, 21);
    layoutIds.put(R.layout.queue_view_holder, 22);
    layoutIds.put(R.layout.search_view_holder, 23);
    layoutIds.put(R.layout.timer_layout, 24);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list has room for exactly one entry, the base adapters mapper from the data binding
    // library, which is the only dependency this mapper declares.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout outside this table yields 0 and skips straight to the null return; an id in the
    // table gives its index, for example R.layout.fragment_home gives 12.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Every stored index is positive, so the greater-than-zero test separates known layouts from
    // the default 0.
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, so views of other layouts may be untagged without
      // error.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is an error rather than a null result, because the layout is known to
        // belong to this table.
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, none falls through, and the cases cover 1 to
      // 24, so a known layout never reaches the null return. Binding class names need not echo
      // layout names: category_view_holder builds TopPodcastItemBinding and note_text_layout
      // builds DescriptionBinding.
      switch(localizedLayoutId) {
        case  1: {
          // The tag must match exactly, including the "_0" suffix; equals is called on the
          // literal, so a tag that is not a String simply fails the test.
          if ("layout/activity_pod_0".equals(tag)) {
            return new MainBinding(bindingComponent, view);
          }
          // Reached when the view carries another layout's tag, for example
          // "layout/fragment_home_0" passed with R.layout.activity_pod; the message echoes the tag
          // that was received.
          throw new IllegalArgumentException("The tag for activity_pod is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/category_view_holder_0".equals(tag)) {
            return new TopPodcastItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for category_view_holder is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dashboard_genre_view_holder_0".equals(tag)) {
            return new PodcastItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_genre_view_holder is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/download_view_holder_0".equals(tag)) {
            return new DownloadItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_view_holder is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/favorite_view_holder_0".equals(tag)) {
            return new FavoriteItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for favorite_view_holder is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_banner_object_0".equals(tag)) {
            return new TopPodcastBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_banner_object is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new CategoryListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new DashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_download_0".equals(tag)) {
            return new DownloadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
        }
        case  10: {
          // fragment_episode builds EpisodeSheetBinding, and player_bottom_sheet in case 19 builds
          // PlayerFragmentBinding.
          if ("layout/fragment_episode_0".equals(tag)) {
            return new EpisodeSheetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_episode is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FavoriteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_podcast_0".equals(tag)) {
            return new PodcastFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_podcast is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_subscription_0".equals(tag)) {
            return new SubscriptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_subscription is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/home_view_holder_0".equals(tag)) {
            return new HomeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_view_holder is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/note_text_layout_0".equals(tag)) {
            return new DescriptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for note_text_layout is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/player_bottom_sheet_0".equals(tag)) {
            return new PlayerFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for player_bottom_sheet is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/podcast_view_holder_0".equals(tag)) {
            // podcast_view_holder binds to EpisodeItemBinding, while podcast_view_holder_header
            // below uses PodcastHeaderBinding.
            return new EpisodeItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for podcast_view_holder is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/podcast_view_holder_header_0".equals(tag)) {
            return new PodcastHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for podcast_view_holder_header is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/queue_view_holder_0".equals(tag)) {
            return new QueueItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for queue_view_holder is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/search_view_holder_0".equals(tag)) {
            return new SearchResultItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_view_holder is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/timer_layout_0".equals(tag)) {
            return new TimerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for timer_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null is the answer for any layout id absent from layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the index 0 used below is always
    // within the array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view form, and an unknown layout skips the tag check
    // entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a known layout only the first view's tag is checked, and a missing tag throws just as in
    // the single-view form.
    if(localizedLayoutId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No case here builds a binding from several root views, so every call that does not throw
    // ends with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // An unknown tag, including null, finds no entry and gives 0. For example,
    // "layout/fragment_search_0" gives R.layout.fragment_search.
    Integer tmpVal = TagLayoutMap.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The app has no BR class: no variable id has a name here.
    return null;
  }

  /**
   * As a nested class, its map is filled when TagLayoutMap is first used, for example by the first
   * getLayoutId call, and not when the outer class loads.
   */
  public static class TagLayoutMap {
    /**
     * Holds one tag string for each layout in layoutIds; a tag absent from this map becomes layout
     * id 0 through getLayoutId.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(24);
    static {
      // Each key must equal the tag literal tested in getDataBinder for the same layout, or
      // getLayoutId and getDataBinder would disagree.
      layoutIdsByTag.put("layout/activity_pod_0", R.layout.activity_pod);
      layoutIdsByTag.put("layout/category_view_holder_0", R.layout.category_view_holder);
      layoutIdsByTag.put("layout/dashboard_genre_view_holder_0", R.layout.dashboard_genre_view_holder);
      layoutIdsByTag.put("layout/download_view_holder_0", R.layout.download_view_holder);
      layoutIdsByTag.put("layout/favorite_view_holder_0", R.layout.favorite_view_holder);
      layoutIdsByTag.put("layout/fragment_banner_object_0", R.layout.fragment_banner_object);
      layoutIdsByTag.put("layout/fragment_category_0", R.layout.fragment_category);
      layoutIdsByTag.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      layoutIdsByTag.put("layout/fragment_download_0", R.layout.fragment_download);
      layoutIdsByTag.put("layout/fragment_episode_0", R.layout.fragment_episode);
      layoutIdsByTag.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      layoutIdsByTag.put("layout/fragment_home_0", R.layout.fragment_home);
      layoutIdsByTag.put("layout/fragment_podcast_0", R.layout.fragment_podcast);
      layoutIdsByTag.put("layout/fragment_search_0", R.layout.fragment_search);
      layoutIdsByTag.put("layout/fragment_settings_0", R.layout.fragment_settings);
      layoutIdsByTag.put("layout/fragment_subscription_0", R.layout.fragment_subscription);
      layoutIdsByTag.put("layout/home_view_holder_0", R.layout.home_view_holder);
      layoutIdsByTag.put("layout/note_text_layout_0", R.layout.note_text_layout);
      layoutIdsByTag.put("layout/player_bottom_sheet_0", R.layout.player_bottom_sheet);
      layoutIdsByTag.put("layout/podcast_view_holder_0", R.layout.podcast_view_holder);
      layoutIdsByTag.put("layout/podcast_view_holder_header_0", R.layout.podcast_view_holder_header);
      layoutIdsByTag.put("layout/queue_view_holder_0", R.layout.queue_view_holder);
      layoutIdsByTag.put("layout/search_view_holder_0", R.layout.search_view_holder);
      layoutIdsByTag.put("layout/timer_layout_0", R.layout.timer_layout);
    }
  }
}
