/*
 * Keeps the main bottom bar's dynamic icon group, which records eight icon images (an on and an
 * off image for each of four tabs), in memory and as JSON in KVDatabase.
 * checkMainBottomBarDynamicIcon compares a server batch with the stored group. When nothing is
 * stored or the batch is newer, it downloads all eight images in parallel through Glide on an IO
 * coroutine, copies them into a per-group folder under the app's files dir and stores the new
 * group; a failure or a missing batch stores null instead. loadLocalMainBottomBarDynamicIconGroup
 * returns the stored group only when it is usable, and deletes icon files that belong to no usable
 * group.
 */
package com.priritia.sonkwoandroid.kit

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.obnotro.base.dal.endpoints.forum.response.QueryActiveIconBatchResponse
import com.obnotro.base.dal.endpoints.forum.response.checkMainBottomBarIconValid
import com.obnotro.base.dal.endpoints.forum.response.checkValid
import com.obnotro.base.db.KVDatabase
import com.obnotro.base.utils.getToTimestampInMs
import com.obnotro.base.utils.getToTimestampInSec
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object DynamicIconHandler {
	/**
	 * Created lazily on the first download. It has no parent job, so launched downloads are not
	 * tied to any screen's lifecycle.
	 */
	private val downloadScope by lazy { CoroutineScope(Dispatchers.IO) }

	private const val KEY_DB_MAIN_BOTTOM_BAR_DYNAMIC_ICON_GROUP = "key_db_main_bottom_bar_dynamic_icon_group"

	/**
	 * Ends with a separator so names can be appended directly, giving for example
	 * "<filesDir>/dynamicIcon/<group dir>/".
	 */
	internal val Context.DYNAMIC_ICON_FILE_ROOT_DIR_PATH: String
		get() = "${filesDir.absolutePath}${File.separator}dynamicIcon${File.separator}"

	/* #region 本地数据 */

	private var localMainBottomBarDynamicIconGroup: MainBottomBarDynamicIconGroup? = null
		get() = field ?: getDBMainBottomBarDynamicIconGroup()
		set(value) {
			// The getter does not assign this field, so while it is null every read goes back to
			// the database.
			field = value
			try {
				// Null is stored as an empty string, which the database read treats as absent.
				// Gson or KVDatabase errors are swallowed, so the in-memory value can differ from
				// what is persisted.
				val jsonString = value?.let { Gson().toJson(it) }
				KVDatabase.setNow(KEY_DB_MAIN_BOTTOM_BAR_DYNAMIC_ICON_GROUP, jsonString.orEmpty())
			}
			catch (_: Exception) {
			}
		}

	/**
	 * The returned group comes from memory or the database. It is returned only when
	 * checkAvailable is true, otherwise the result is null.
	 */
	fun loadLocalMainBottomBarDynamicIconGroup(
		context: Context,
		clearOtherGroupFiles: Boolean = true,
	): MainBottomBarDynamicIconGroup? {
		// 本地获取数据
		val localGroup = localMainBottomBarDynamicIconGroup
		// A stored group that fails checkAvailable is treated as absent here, but it stays in
		// memory and storage.
		val newGroup: MainBottomBarDynamicIconGroup? = if (localGroup?.checkAvailable == true) localGroup else null

		// 清理无效的动态icon图片文件组
		if (clearOtherGroupFiles) {
			try {
				// The filter returns true for files to delete. With no usable group it deletes
				// everything under the root; otherwise it deletes any file whose path does not
				// contain the group's localSaveDirName, matched as a substring.
				FileUtils.deleteFilesInDirWithFilter(File(context.DYNAMIC_ICON_FILE_ROOT_DIR_PATH)) {
					val localSaveDirName_ = newGroup?.localSaveDirName
					localSaveDirName_ == null || !it.path.contains(localSaveDirName_)
				}
			}
			catch (_: Exception) {
			}
		}

		return newGroup
	}

	fun checkMainBottomBarDynamicIcon(
		context: Context,
		iconBatch: QueryActiveIconBatchResponse?,
	) {
		val localGroup = localMainBottomBarDynamicIconGroup
		// A batch that fails checkValid is handled exactly like a missing batch.
		val newBatch = iconBatch?.let { if (it.checkValid) it else null }
		// When a group is stored, the batch is valid and checkUpdateWith is false, nothing
		// changes. In every other case the stored group is replaced.
		if (localGroup == null // 本地不存在
				|| newBatch == null // 新数据不存在
				|| localGroup.checkUpdateWith(newBatch) // 数据更新了
		) {
			if (newBatch != null) {
				// The download runs asynchronously, so the stored group changes later, usually on
				// an IO thread. Until then the old group stays in place.
				processIconBatchDownload(context, newBatch) { localMainBottomBarDynamicIconGroup = it }
			}
			else {
				localMainBottomBarDynamicIconGroup = null
			}
		}
	}

	/**
	 * 获取数据库中的动态图标组
	 */
	private fun getDBMainBottomBarDynamicIconGroup(): MainBottomBarDynamicIconGroup? {
		// Corrupt JSON or a database error yields null, the same as no stored group.
		var result: MainBottomBarDynamicIconGroup? = null
		try {
			val jsonString = KVDatabase.getNow(KEY_DB_MAIN_BOTTOM_BAR_DYNAMIC_ICON_GROUP)
			jsonString?.takeIf { it.isNotBlank() }?.let {
				result = Gson().fromJson(it, MainBottomBarDynamicIconGroup::class.java)
			}
		}
		catch (_: Exception) {
		}
		return result
	}

	private val downloadJob: Job? = null

	/**
	 * Every shown exit calls onResult exactly once. The first check reports on the caller's
	 * thread, and all later ones report from the IO coroutine. Any missing field, image or file
	 * write gives null rather than a partial group.
	 */
	private fun processIconBatchDownload(
		context: Context,
		iconBatch: QueryActiveIconBatchResponse,
		onResult: (MainBottomBarDynamicIconGroup?) -> Unit,
	) {
		if (!iconBatch.checkMainBottomBarIconValid) {
			onResult(null)
			return
		}
		downloadScope.launch {
			val id_ = iconBatch.id?.takeIf { it.isNotBlank() }
			if (id_ == null) {
				onResult(null)
				return@launch
			}
			val updateTimePoint_ = iconBatch.updateTimePoint
			if (updateTimePoint_ == null) {
				onResult(null)
				return@launch
			}
			// The batch time must convert to a positive number of seconds. For example 1234567890
			// becomes the string "1234567890", while a failed conversion gives 0 and aborts the
			// download.
			val updateTimestamp_ = (updateTimePoint_.getToTimestampInSec() ?: 0L)
			val updateTimestampString_ = when {
				updateTimestamp_ <= 0L -> null
				else                   -> updateTimestamp_.toString()
			}
			if (updateTimestampString_ == null) {
				onResult(null)
				return@launch
			}

			// All eight async downloads start before any await, so the images are fetched at the
			// same time.
			val homepageOnIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.homepageIcon?.stateOnIcon,
				)
			}
			val homepageOffIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.homepageIcon?.stateOffIcon,
				)
			}
			val mallOnIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.mallIcon?.stateOnIcon,
				)
			}
			val mallOffIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.mallIcon?.stateOffIcon,
				)
			}
			val communityOnIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.communityIcon?.stateOnIcon,
				)
			}
			val communityOffIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.communityIcon?.stateOffIcon,
				)
			}
			val mineOnIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.mineIcon?.stateOnIcon,
				)
			}
			val mineOffIcon = async {
				downloadIcon(
					context = context,
					iconUrl = iconBatch.mineIcon?.stateOffIcon,
				)
			}

			// Awaiting in order only collects the results. If one is null, the method returns
			// early, but the remaining downloads are children of this launch and still finish.
			val homepageOnIconFile = homepageOnIcon.await()
			if (homepageOnIconFile == null) {
				onResult(null)
				return@launch
			}
			val homepageOffIconFile = homepageOffIcon.await()
			if (homepageOffIconFile == null) {
				onResult(null)
				return@launch
			}
			val mallOnIconFile = mallOnIcon.await()
			if (mallOnIconFile == null) {
				onResult(null)
				return@launch
			}
			val mallOffIconFile = mallOffIcon.await()
			if (mallOffIconFile == null) {
				onResult(null)
				return@launch
			}
			val communityOnIconFile = communityOnIcon.await()
			if (communityOnIconFile == null) {
				onResult(null)
				return@launch
			}
			val communityOffIconFile = communityOffIcon.await()
			if (communityOffIconFile == null) {
				onResult(null)
				return@launch
			}
			val mineOnIconFile = mineOnIcon.await()
			if (mineOnIconFile == null) {
				onResult(null)
				return@launch
			}
			val mineOffIconFile = mineOffIcon.await()
			if (mineOffIconFile == null) {
				onResult(null)
				return@launch
			}

			// The folder name is built from the group id and the update seconds, so a changed
			// update time gives a new folder. Old folders stay until
			// loadLocalMainBottomBarDynamicIconGroup filters them out.
			val saveDirPath = "${context.DYNAMIC_ICON_FILE_ROOT_DIR_PATH}${
				MainBottomBarDynamicIconGroup.createIconGroupSaveDirName(
					groupId = id_,
					updateTimePoint = updateTimestampString_,
				)
			}${File.separator}"
			val saveDir_ = File(saveDirPath)
			// createOrExistsDir also succeeds when the folder already exists, so repeating the
			// same batch reuses its folder.
			val isDirCreated_ = try {
				FileUtils.createOrExistsDir(saveDir_)
			}
			catch (_: Exception) {
				false
			}
			if (!isDirCreated_) {
				onResult(null)
				return@launch
			}

			val homepageOnIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.HOMEPAGE_ICON_ON_FILE_NAME}"
			// Glide's file lives in its disk cache, so each image is copied into app storage under
			// a fixed name.
			if (!FileUtils.copy(homepageOnIconFile, File(homepageOnIconFilePath))) {
				onResult(null)
				return@launch
			}
			val homepageOffIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.HOMEPAGE_ICON_OFF_FILE_NAME}"
			if (!FileUtils.copy(homepageOffIconFile, File(homepageOffIconFilePath))) {
				onResult(null)
				return@launch
			}
			val mallOnIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.MALL_ICON_ON_FILE_NAME}"
			if (!FileUtils.copy(mallOnIconFile, File(mallOnIconFilePath))) {
				onResult(null)
				return@launch
			}
			val mallOffIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.MALL_ICON_OFF_FILE_NAME}"
			if (!FileUtils.copy(mallOffIconFile, File(mallOffIconFilePath))) {
				onResult(null)
				return@launch
			}
			val communityOnIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.COMMUNITY_ICON_ON_FILE_NAME}"
			if (!FileUtils.copy(communityOnIconFile, File(communityOnIconFilePath))) {
				onResult(null)
				return@launch
			}
			val communityOffIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.COMMUNITY_ICON_OFF_FILE_NAME}"
			if (!FileUtils.copy(communityOffIconFile, File(communityOffIconFilePath))) {
				onResult(null)
				return@launch
			}
			val mineOnIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.MINE_ICON_ON_FILE_NAME}"
			if (!FileUtils.copy(mineOnIconFile, File(mineOnIconFilePath))) {
				onResult(null)
				return@launch
			}
			val mineOffIconFilePath = "$saveDirPath${MainBottomBarDynamicIconGroup.MINE_ICON_OFF_FILE_NAME}"
			if (!FileUtils.copy(mineOffIconFile, File(mineOffIconFilePath))) {
				onResult(null)
				return@launch
			}

			// updateTimeInMs comes from converting the seconds string again; a failed conversion
			// stores "0". A missing start or end time becomes an empty string.
			val group = MainBottomBarDynamicIconGroup(
				groupId = id_,
				updateTimeInMs = (updateTimestampString_.getToTimestampInMs() ?: 0L).toString(),
				periodStartTime = iconBatch.startTimePoint.orEmpty(),
				periodEndTime = iconBatch.endTimePoint.orEmpty(),
				homepage = StatefulDynamicIcon(
					iconFilePathOn = homepageOnIconFilePath,
					iconFilePathOff = homepageOffIconFilePath,
				),
				mall = StatefulDynamicIcon(
					iconFilePathOn = mallOnIconFilePath,
					iconFilePathOff = mallOffIconFilePath,
				),
				community = StatefulDynamicIcon(
					iconFilePathOn = communityOnIconFilePath,
					iconFilePathOff = communityOffIconFilePath,
				),
				mine = StatefulDynamicIcon(
					iconFilePathOn = mineOnIconFilePath,
					iconFilePathOff = mineOffIconFilePath,
				),
			)
			onResult(group)
		}
	}

	/**
	 * Resolves to Glide's downloaded file, or to null for a blank or null URL, a failed load or a
	 * file that does not exist.
	 */
	private suspend fun downloadIcon(
		context: Context,
		iconUrl: String?,
	): File? =
		suspendCoroutine { continuation ->
			if (iconUrl == null || iconUrl.isBlank()) {
				// The try blocks around resume discard the IllegalStateException a second resume
				// would throw.
				try {
					continuation.resume(null)
				}
				catch (_: Exception) {
				}
				return@suspendCoroutine
			}

			// Both callbacks return true, so the result is not passed on to the target. submit()
			// starts the load without any view.
			Glide.with(context).asFile().load(iconUrl).listener(object : RequestListener<File> {
				override fun onLoadFailed(
					e: GlideException?,
					model: Any?,
					target: Target<File>?,
					isFirstResource: Boolean,
				): Boolean {
					try {
						continuation.resume(null)
					}
					catch (_: Exception) {
					}
					return true
				}

				override fun onResourceReady(
					resource: File?,
					model: Any?,
					target: Target<File>?,
					dataSource: DataSource?,
					isFirstResource: Boolean,
				): Boolean {
					try {
						continuation.resume(if (resource?.exists() == true) resource else null)
					}
					catch (_: Exception) {
					}
					return true
				}
			}).submit()
		}

	/* #endregion */

}
