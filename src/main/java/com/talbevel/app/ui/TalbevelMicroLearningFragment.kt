/*
 * Lists locally present micro-learning videos grouped by course, and opens a player screen for a
 * tapped item. onViewCreated loads video activities through TopicEntity and keeps those with a
 * video extension whose file exists in the resource folder. It groups them by course name into
 * CourseVideoModal entries, then hands them to the adapter or shows an empty-state view. onAttach
 * must run first, since it sets mContext for the lazy adapter and the getSelected callback used in
 * onResume.
 */
package com.talbevel.app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.talbevel.app.adapter.TalbevelMicroLearningAdapter
import com.talbevel.app.dbmodel.CourseVideoModal
import com.talbevel.app.dbmodel.MapleActivitiesModel
import com.talbevel.app.entities.TopicEntity
import com.talbevel.app.ui.databinding.FragmentTalbevelMicroLearningBinding
import com.talbevel.app.uilib.TalbevelDirectionHelpImplActivity
import com.talbevel.app.uilib.TalbevelModuleSearchImplActivity
import com.talbevel.app.util.ApplicationUtil
import com.talbevel.app.util.addCmIdIntoFileName
import com.talbevel.app.util.videoTypeExtension
import java.util.Locale

class TalbevelMicroLearningFragment : TalbevelModuleSearchImplActivity() {

    private lateinit var binding:FragmentTalbevelMicroLearningBinding
    private var mContext: Context? = null
    /**
     * Cast from the host in onAttach; a host that does not implement GetSelected makes that cast
     * throw ClassCastException.
     */
    private lateinit var getSelected: TalbevelDirectionHelpImplActivity.GetSelected
    private var reelList:ArrayList<MapleActivitiesModel> = arrayListOf()

    private var reeldata = ArrayList<CourseVideoModal>()
    /**
     * Lazy, so the adapter is built on first use, after onAttach has set mContext; if it were
     * built at construction it would get a null context.
     */
    private val microLearningAdapter : TalbevelMicroLearningAdapter by lazy {
        TalbevelMicroLearningAdapter(mContext)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            TalbevelMicroLearningFragment().apply {
                arguments = Bundle().apply {

                }
            }
    }

    private fun initListener(){
        // Routes item clicks from the adapter to the player screen with the tapped activity.
        microLearningAdapter.onItemClickListener = { reelObj,it->
            navigateToPlayerScreen(reelObj,it)
        }
    }

    private fun loadActivityFromDB(){
        val dbMode = TopicEntity(this@TalbevelMicroLearningFragment.mContext)
        val dataList = dbMode.fetchVideoList()
        // Cleared first because reelList is a field that outlives the view, and each onViewCreated
        // reloads it.
        reelList.clear()
        dataList?.let { itSet ->
            itSet.forEach {
                val fileName = it.filename
                val localPath = it.fileLocal
                // Entries lacking either a file name or a local path are skipped.
                if (!fileName.isNullOrEmpty() && !localPath.isNullOrEmpty()) {
                    // Lowercased with Locale.ROOT before the lookup, so case in the file name does
                    // not affect matching lowercase entries.
                    val fileExt = ApplicationUtil.getFileExt(fileName).lowercase(Locale.ROOT)
                    if (videoTypeExtension.contains(fileExt)) {
                        // The file is checked under its name with the cmId added, in the resource
                        // folder; missing files are left out of the list.
                        if (ApplicationUtil.isFileExist(
                                ApplicationUtil.getResourceFolderPath(),
                                fileName.addCmIdIntoFileName(it.cmId))
                        ) {
                            reelList.add(it)
                        }
                    }
                }
            }
        }
        if (reelList.isNotEmpty()) {
            // mutableMapOf keeps insertion order, so groups appear in order of first occurrence.
            // Example: courses A, B, A give A with two items, then B with one. A null courseName
            // forms its own group.
            val modData: MutableMap<String?, ArrayList<MapleActivitiesModel>> = mutableMapOf()
            reelList.forEach { course ->
                val key = course.courseName
                val objList = modData.getOrPut(key) { arrayListOf() }
                objList.add(course)
            }
            // reeldata is replaced rather than appended, so it always matches the current grouping
            // that is passed to the player.
            reeldata = ArrayList()
            for ((key, value) in modData) {
                val bookObject = CourseVideoModal(null, null)
                bookObject.key = key
                bookObject.value = value
                reeldata.add(bookObject)
            }
            // The list and empty-state views are toggled in opposite directions, so exactly one of
            // them is visible.
            binding.catvNoVideoList.visibility = View.GONE
            binding.rvVideoList.visibility = View.VISIBLE
            microLearningAdapter.updateData(0,"",reeldata)
        } else{
            binding.rvVideoList.visibility = View.GONE
            binding.catvNoVideoList.visibility = View.VISIBLE
        }

        // The layout manager and adapter are attached in both branches, so the list is wired even
        // when empty.
        binding.rvVideoList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        binding.rvVideoList.adapter = microLearningAdapter
    }
    private fun navigateToPlayerScreen(data: MapleActivitiesModel, it: Int) {
        val bundle = Bundle()
        // The player gets the whole grouped list plus the tapped item, both as parcelables in one
        // bundle.
        bundle.putParcelableArrayList("micro_learningList",reeldata)
        bundle.putParcelable("micro_item",data)
        // Added with a back stack entry, so going back returns to this list.
        ApplicationUtil.replaceFragmentWithBackstack(TalbevelMicroLearningPlayerFragment.newInstance(TalbevelMicroLearningPlayerFragment::class.java.name,bundle))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        getSelected = context as TalbevelDirectionHelpImplActivity.GetSelected
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentTalbevelMicroLearningBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        showHideToolbarWithDrawerBackBtn(true,true)
        // Needs getSelected from onAttach; it reports this screen to the host each time it
        // resumes.
        getSelected.getSelectedFragmentName(113,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Data is loaded before the click listener is set; both use the same lazily created
        // adapter instance.
        setTitle("Micro Learning")
        loadActivityFromDB()
        initListener()
    }

}
