/*
 * Shows every captured photo and video in a four-column grid and opens a preview when a cell is
 * tapped. initView builds the adapter over mediaFileList, adds cell spacing, attaches a
 * GridLayoutManager, then starts a loader whose finished list of paths is appended to the adapter.
 * The click listener reads the tag that AlbumAdapter.convert set on the tapped cell to tell images
 * from videos, and hands the preview the full path list with the tapped position.
 */
package com.renneza.echo.ui.media.album

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renneza.echo.R
import com.renneza.echo.ui.base.BaseActivity
import com.renneza.echo.utils.ActivityUtils

/**
 * 相册界面，显示全部拍摄和录制的多媒体
 */
class AlbumActivity : BaseActivity() {

    @BindView(R.id.album_recyclerview)
    lateinit var mRecyclerView: RecyclerView

    private lateinit var mAlbumAdapter: AlbumAdapter
    /**
     * Backing list given to the adapter and passed whole to the preview screen; it starts empty
     * until the loader delivers its paths.
     */
    private val mediaFileList = ArrayList<String>()
    private var mTaskLoader: Loader<List<String>>? = null

    override fun initView(savedInstanceState: Bundle?) {
        mAlbumAdapter = AlbumAdapter(this, mediaFileList)
        mAlbumAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The tag is TYPE_IMAGE or TYPE_VIDEO as set in AlbumAdapter.convert; a cell
                // carrying neither value opens nothing.
                val type = view?.tag
                if (type == AlbumAdapter.TYPE_IMAGE) {
                    val bundle = Bundle()
                    bundle.putStringArrayList("preview_photo", mediaFileList)
                    bundle.putInt("preview_index", position)
                    ActivityUtils.startActivity(this@AlbumActivity, Preview2PhotoActivity::class.java, bundle)
                } else if (type == AlbumAdapter.TYPE_VIDEO) {
                    val bundle = Bundle()
                    bundle.putStringArrayList("preview_photo", mediaFileList)
                    bundle.putInt("preview_index", position)
                    ActivityUtils.startActivity(this@AlbumActivity, Preview2PhotoActivity::class.java, bundle)
                }
            }
        }

        val divider = resources.getDimensionPixelSize(R.dimen.album_divider_size)
        mRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val index = parent.getChildAdapterPosition(view)
                // The column comes from the adapter position in the 4-span grid: edge columns get
                // one divider on their inner side and middle columns one on each side, so a row
                // totals 6 dividers, matching the width AlbumAdapter subtracts; every cell also
                // gets 2 dividers below it.
                when (index % 4) {
                    0 -> {
                        outRect.set(0, 0, divider, divider * 2)
                    }
                    1, 2 -> {
                        outRect.set(divider, 0, divider, divider * 2)
                    }
                    3 -> {
                        outRect.set(divider, 0, 0, divider * 2)
                    }
                }
            }
        })

        mRecyclerView.adapter = mAlbumAdapter
        mRecyclerView.layoutManager = GridLayoutManager(applicationContext, 4)

        mTaskLoader = LoaderManager.getInstance(this).initLoader(0, null, object : LoaderManager.LoaderCallbacks<List<String>> {
            override fun onCreateLoader(id: Int, args: Bundle?): Loader<List<String>> {
                return AsyncLoadMediaFileLoader(this@AlbumActivity)
            }

            override fun onLoadFinished(loader: Loader<List<String>>, data: List<String>) {
                mAlbumAdapter.addData(data)
            }

            override fun onLoaderReset(loader: Loader<List<String>>) {

            }
        })

        // Forces the loader to run a load now; its list arrives in onLoadFinished and is appended
        // to the adapter.
        mTaskLoader?.forceLoad()
    }

    override fun getLayoutId(): Int = R.layout.activity_album
}
