/*
 * Lets the user pick an image or any file through the system content picker, copies it through
 * FileUtils.addNewFile and passes the result to a subclass through onFileSaved. A button tap
 * checks the read permission, then either launches ACTION_GET_CONTENT or requests that permission.
 * onActivityResult derives the MIME type, extension and name, then dismisses the sheet. The
 * request code carries the photo-or-file choice from launch to result.
 */
package com.calvotor.lite.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calvotor.lite.common.FileUtils
import com.calvotor.lite.common.ToastMessagesManager
import com.calvotor.lite.databinding.BottomDialogAddFileBinding
import com.calvotor.lite.shared.viewmodel.timeschedule.DialogNavigationHelper
import com.calvotor.lite.view.common.setOnSafeClickListener
import com.calvotor.lite.view.common.viewBinding
import kotlinx.coroutines.launch

abstract class BaseBottomDialog : BottomSheetDialogFragment() {

	val binding by viewBinding(BottomDialogAddFileBinding::inflate)

	/**
	 * selectPhoto and selectFile also decide in onActivityResult whether the fallback name comes
	 * from newImageName or newFileName.
	 */
	private val externalStoragePermission = 20
	private val selectPhoto = 30
	private val selectFile = 40

	/**
	 * The same permission gates both image and arbitrary file picks.
	 */
	private val readPermission =
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			Manifest.permission.READ_MEDIA_IMAGES
		else Manifest.permission.READ_EXTERNAL_STORAGE

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		binding.selectPhoto.setOnSafeClickListener {
			selectPhoto()
		}

		binding.selectFile.setOnSafeClickListener {
			selectFile()
		}
	}

	private fun selectFile(extension: String) {
		this.activity?.let { activity ->
			if (ContextCompat.checkSelfPermission(
					activity,
					readPermission
				) == PackageManager.PERMISSION_GRANTED
			) {
				val intent = Intent(Intent.ACTION_GET_CONTENT)
				intent.type = extension
				startActivityForResult(
					intent,
					if (extension == "image/*") selectPhoto
					else selectFile
				)
			} else {
				requestPermissions(
					arrayOf(readPermission),
					externalStoragePermission
				)
			}
		}
	}

	private fun selectPhoto() {
		selectFile("image/*")
	}
	
	private fun selectFile() {
		selectFile("*/*")
	}

	override fun onActivityResult(
		requestCode: Int,
		resultCode: Int,
		data: Intent?
	) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			selectPhoto, selectFile -> {
				// A cancelled pick returns no Uri, so nothing happens and the sheet stays open.
				data?.data?.let {
					// Unknown content types are treated as JPEG images
					val mimeType = context?.contentResolver?.getType(it) ?: "image/jpeg"
					// For example, "application/pdf" gives "pdf", and a type MimeTypeMap does not
					// know falls back to "jpg".
					val ext = MimeTypeMap.getSingleton()
						.getExtensionFromMimeType(mimeType) ?: "jpg"
					this@BaseBottomDialog.activity?.let { activity ->
						FileUtils.addNewFile(
							viewLifecycleOwner.lifecycleScope,
							activity,
							it,
							{ msg ->
								viewLifecycleOwner.lifecycleScope.launch {
									ToastMessagesManager.showToast(activity, msg)
								}
							},
							{ path ->
								viewLifecycleOwner.lifecycleScope.launch {
									var name =
										if (requestCode == selectPhoto)
											DialogNavigationHelper
												.newImageName(ext)
										else
											DialogNavigationHelper
												.newFileName(ext)
									// Prefer the original display name of the picked document
									try {
										activity.contentResolver
											.query(it, null, null, null, null)
											?.use { cursor ->
												cursor.moveToFirst()
												// An empty cursor or a missing column throws, and
												// the catch keeps the generated name, as does a null
												// display name.
												cursor.getString(
													cursor.getColumnIndexOrThrow(
														"_display_name"
													)
												)
											}
											?.let { displayName ->
												name = displayName
											}
									} catch (_: Exception) {
									}
									onFileSaved(path, name, mimeType)
									dismiss()
								}
							},
							{
								// On this path the sheet closes without onFileSaved being called.
								viewLifecycleOwner.lifecycleScope.launch {
									dismiss()
								}
							}
						)
					}
				}
			}
		}
	}

	/**
	 * Receives the path from FileUtils, the display name or generated name, and the resolved MIME
	 * type.
	 */
	abstract fun onFileSaved(path: String, name: String, mediaType: String)
}
