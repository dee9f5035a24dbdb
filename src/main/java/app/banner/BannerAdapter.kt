/*
 * Shows banner details in an image slider, loading each image with Glide and passing taps to the
 * home fragment. The slider library calls getCount, onCreateViewHolder and onBindViewHolder, and
 * binding is handed to bindBanner.
 */
package app.banner

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter
import com.smile.R
import com.smile.common.models.BannerDetail
import home.HomeFragment

class BannerAdapter : SliderViewAdapter<BannerAdapter.BannerViewHolder?> {
    private var banners: List<BannerDetail?>? = null
    private var fragment: HomeFragment? = null

    constructor(banners: List<BannerDetail?>?, dashboardFragment: HomeFragment) {
        this.banners = banners
        this.fragment = dashboardFragment
    }

    override fun getCount(): Int {
        // Throws NullPointerException when the adapter was built with a null list.
        return banners?.size!!
    }

    override fun onBindViewHolder(viewHolder: BannerViewHolder?, position: Int) {
        bindBanner(viewHolder, position)
    }

    fun bindBanner(viewHolder: BannerViewHolder?, position: Int) {
        if (viewHolder != null) {
            // The path stays null when the list or the entry at this position is null, and Glide
            // is still asked to load it.
            val path = if ((banners != null && banners!!.get(position) != null)) {
                banners?.get(position)?.image
            } else {
                null
            }
            Glide.with(viewHolder.itemView)
                    .load(path)
                    .fitCenter()
                    .into(viewHolder.imageView)

            // On tap, logs the entry's subCategory and link when present, then hands the entry,
            // possibly null, to the fragment.
            viewHolder.itemView.setOnClickListener {
                banners?.get(position)?.subCategory?.let { it1 -> Log.d("OpenTest", it1) }
                banners?.get(position)?.link?.let { it1 -> Log.d("OpenTest", it1) }
                (fragment as HomeFragment).onBannerClick(banners?.get(position))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): BannerViewHolder {
        val inflate = LayoutInflater.from(parent!!.context).inflate(R.layout.banner_item, null)
        return BannerViewHolder(inflate)
    }

    class BannerViewHolder(itemView: View?) : SliderViewAdapter.ViewHolder(itemView) {
        var imageView: ImageView

        init {
            // Throws if the inflated layout has no view with this id.
            imageView = itemView?.findViewById(R.id.banner_image_view)!!
        }
    }
}
