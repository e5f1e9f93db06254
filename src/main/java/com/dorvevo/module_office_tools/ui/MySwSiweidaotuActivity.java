/*
 * Hosts a mind-map editor: a tree of text nodes shown in a TreeView that can be edited, saved as a
 * zipped ".owant" file, or rendered to a JPEG for export or sharing. The static create and edit
 * helpers start it for a result. onCreate reads their extras and either starts a fresh tree or
 * loads a saved file, converting an older TreeModel of NodeModel objects into Tree and Node on the
 * way. The fields treeModel, saveDirPath and fileName, set in onCreate, are later used by
 * doSaveFile, which both the save dialog and the back-press dialog call. Export and share both go
 * through export2Image.
 */
package com.dorvevo.module_office_tools.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.fwlst.lib_base.utils.BaseUtils;
import com.hjq.toast.Toaster;
import com.shangyi.swdtlib.R;
import com.shangyi.swdtlib.activity.SwBaseActivity;
import com.shangyi.swdtlib.data.MakeZipClient;
import com.shangyi.swdtlib.data.Node;
import com.shangyi.swdtlib.data.Tree;
import com.shangyi.swdtlib.util.SwUtil;
import com.shangyi.swdtlib.view.EditNodeDialog;
import com.shangyi.swdtlib.view.NodeModel;
import com.shangyi.swdtlib.view.TreeLayoutManager;
import com.shangyi.swdtlib.view.TreeModel;
import com.shangyi.swdtlib.view.TreeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.URLConnection;
import java.util.LinkedList;

public class MySwSiweidaotuActivity extends SwBaseActivity {
	private static final String TAG = "MySwSiweidaotuActivity";
	/**
	 * 启动新建导图
	 */
	public static void create(Activity activity, String saveDirPath, int requestCode) {
		Intent intent = new Intent(activity, MySwSiweidaotuActivity.class);
		intent.putExtra("save_dir_path", saveDirPath);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 启动新建导图
	 */
	public static void create(Fragment fragment, String saveDirPath, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), MySwSiweidaotuActivity.class);
		intent.putExtra("save_dir_path", saveDirPath);
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * 启动编辑导图
	 */
	public static void edit(Activity activity, String filePath, int requestCode) {
		Intent intent = new Intent(activity, MySwSiweidaotuActivity.class);
		intent.putExtra("file_path", filePath);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 启动编辑导图
	 */
	public static void edit(Fragment fragment, String filePath, int requestCode) {
		Intent intent = new Intent(fragment.getContext(), MySwSiweidaotuActivity.class);
		intent.putExtra("file_path", filePath);
		fragment.startActivityForResult(intent, requestCode);
	}

	private TreeView treeView;
	/**
	 * The single model that treeView edits and doSaveFile serializes; it is assigned once in
	 * onCreate.
	 */
	private Tree<String> treeModel;
	/**
	 * Directory the .owant file is written to: the extra for a new map, or the parent folder of
	 * the opened file.
	 */
	private String saveDirPath;
	/**
	 * Name of the opened file without its extension, prefilled in both save dialogs; it stays null
	 * for a new map.
	 */
	private String fileName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sw_activity_siweidaotu);
		BaseUtils.INSTANCE.setStatusBar(this,-1);
		treeView = findViewById(R.id.tree_view);
		findViewById(R.id.tv_node).setOnClickListener(v -> addNode());
		findViewById(R.id.tv_subnode).setOnClickListener(v -> addSubnode());
		findViewById(R.id.tv_center).setOnClickListener(v -> treeView.focusCenter());
		findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
		findViewById(R.id.tv_save).setOnClickListener(v -> save());
		// When export fails, export2Image returns null and share then does nothing.
		findViewById(R.id.tv_share).setOnClickListener(v -> share(export2Image()));
		findViewById(R.id.tv_export).setOnClickListener(v -> {
			File image = export2Image();
			if (image != null) showMessage("导出成功：" + image.getAbsolutePath());
		});

		treeView.setTreeLayoutManager(new TreeLayoutManager(this));
		// Tapping a node opens the edit dialog for the node that currently has focus.
		treeView.setCallback(v -> editNode());

		String filePath = getIntent().getStringExtra("file_path");
		if (TextUtils.isEmpty(filePath)) {
			saveDirPath = getIntent().getStringExtra("save_dir_path");
			treeModel = new Tree<>(new Node("主题"));
		} else {
			// Expects a '/' and a later '.', e.g. "/a/b/map.owant" gives saveDirPath "/a/b" and
			// fileName "map".
			saveDirPath = filePath.substring(0, filePath.lastIndexOf("/"));
			fileName = filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf("."));
			// Reads the "content" entry of the zip, which holds either a legacy TreeModel or a
			// Tree written by doSaveFile.
			Object object = SwUtil.zip2Object(filePath, "content");
			if (object instanceof TreeModel) {
				try {
					TreeModel tree = (TreeModel) object;
					// Copies the root value, then rebuilds each child subtree recursively under
					// the new root.
					treeModel = new Tree<>(new Node(tree.getRootNode().value));
					for (NodeModel<String> node : (LinkedList<NodeModel<String>>) tree.getRootNode().childNodes) {
						doConvert(treeModel.getRootNode(), node);
					}
				} catch (Exception e) {
					e.printStackTrace();
					showMessage("错误的文件类型");
					finish();
					return;
				}
			} else if (object instanceof Tree) {
				// Written by doSaveFile with writeObject, so it is used as is.
				treeModel = (Tree<String>) object;
			} else {
				showMessage("错误的文件类型");
				finish();
				return;
			}
		}
		treeView.setTreeModel(treeModel);
	}

	/**
	 * Depth-first copy that keeps child order: for A with children B and C, where C has child D,
	 * it adds A, then B under A, then C under A, then D under C.
	 */
	private void doConvert(Node<String> parentNode, NodeModel<String> node) {
		Node<String> tmp = new Node<>(node.value);
		treeModel.addNode(parentNode, tmp);
		for (NodeModel<String> tree : (LinkedList<NodeModel<String>>) node.childNodes) {
			doConvert(tmp, tree);
		}
	}

	private void addNode() {
		// The focused node has no parent only when it is the root, and a sibling cannot be added
		// beside the root.
		if (treeView.getFocusNode().parentNode == null) {
			showMessage("根节点无法添加节点");
		} else {
			treeView.addNode("新节点");
		}
	}

	private void addSubnode() {
		// Child nodes may be added under any node, including the root.
		treeView.addSubNode("新节点");
	}

	private void editNode() {
		EditNodeDialog editNodeDialog = new EditNodeDialog(this, new EditNodeDialog.Callback() {
			@Override
			public void onCommit() {
				treeView.editNode(treeView.getFocusNode());
			}

			@Override
			public void onDelete() {
				if (treeView.getFocusNode().parentNode == null) {
					showMessage("根节点无法删除");
					return;
				} else if (treeView.getFocusNode().childNodes.size() > 0) {
					Toaster.showShort("请先删除该节点的子节点");
					return;
				}
				treeView.deleteNode(treeView.getFocusNode());
			}
		});
		editNodeDialog.show(treeView.getFocusNode());
	}

	private void save() {
		EditText et = new EditText(this);
		et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (!TextUtils.isEmpty(fileName)) {
			et.setText(fileName);
		}
		et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		et.setTextColor(Color.parseColor("#333333"));
		et.setHint("请输入文件名称");
		et.setSingleLine(true);
		et.setMaxLines(1);
		et.setGravity(Gravity.CENTER);

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("保存文件")
				.setView(et)
				.setCancelable(false)
				.setPositiveButton("保存", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This local shadows the field, so the field is not changed; the typed
						// name goes only to doSaveFile.
						String fileName = et.getText().toString();
						if (TextUtils.isEmpty(fileName)) {
							showMessage("请输入文件名称");
							return;
						}
						// On failure it returns without calling finish, so the map stays open for
						// editing.
						if (!doSaveFile(fileName)) {
							return;
						}
						dialog.dismiss();
						// Finishing here delivers the RESULT_OK and path that doSaveFile has just
						// set.
						finish();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
	}

	private boolean doSaveFile(String fileName) {
		File saveDir = new File(saveDirPath);
		if (!saveDir.exists() || !saveDir.isDirectory()) {
			saveDir.mkdirs();
		}
		// A temporary "swdttemp" folder holds the single "content" entry that is then zipped.
		String path = saveDirPath + "/swdttemp";
		new File(path).delete();//删除之前存在的临时文件夹
		File saveDir2 = new File(path);
		if (!saveDir2.exists() || !saveDir2.isDirectory()) {
			saveDir2.mkdirs();
		}
		ObjectOutputStream objectOutputStream = null;
		try {
			objectOutputStream = new ObjectOutputStream(new FileOutputStream(new File(saveDir2, "content")));
			// Uses Java serialization of the whole tree, so every object reachable from treeModel
			// must be Serializable.
			objectOutputStream.writeObject(treeModel);
			objectOutputStream.flush();
			objectOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			showMessage("保存失败");
			return false;
		} finally {
			if (objectOutputStream != null) {
				try {
					objectOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		MakeZipClient makeZipClient = new MakeZipClient();
		// "plan" becomes "plan.owant"; "plan.owant" is left unchanged.
		if (!fileName.endsWith(".owant")) {
			fileName += ".owant";
		}
		File saveFile = new File(saveDirPath, fileName);
		makeZipClient.create(path + "/", saveFile);
		// The file is deleted before the folder because File.delete removes a directory only when
		// it is empty.
		new File(path, "content").delete();
		new File(path).delete();//保存成功后 删除临时文件
		showMessage("保存成功：" + saveFile.getAbsolutePath());
		Intent intent = new Intent();
		intent.putExtra("path", saveFile.getAbsolutePath());
		// The caller of create or edit receives the saved file's absolute path under the extra
		// "path".
		setResult(RESULT_OK, intent);
		return true;
	}

	private File export2Image() {
		// Sized to the view's current width and height, so the view must already be laid out with
		// a non-zero size.
		Bitmap bitmap = Bitmap.createBitmap(treeView.getWidth(), treeView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// JPEG has no alpha channel, so without this fill any transparent areas would turn black.
		canvas.drawColor(Color.WHITE);
		treeView.draw(canvas);
		File saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "思维导图");
		if (!saveDir.exists() || !saveDir.isDirectory()) {
			saveDir.mkdirs();
		}
		File saveFile = new File(saveDir, System.currentTimeMillis() + ".jpg");
		// Removes any existing file that has the same millisecond-timestamp name.
		if (saveFile.exists() && saveFile.isFile()) {
			saveFile.delete();
		}
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(saveFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		} catch (IOException e) {
			e.printStackTrace();
			showMessage("导出失败");
			return null;
		} finally {
			if (fileOutputStream != null) {
				try {
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Asks the media scanner to index the new file so gallery apps can see it.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(saveFile)));
		return saveFile;
	}

	private void share(File imageFile) {
		if (imageFile == null) return;
		try {
			// The authority, package name plus ".fileprovider", must match a FileProvider declared
			// in the manifest, otherwise this throws.
			Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			// The MIME type is guessed from the extension, so ".jpg" maps to image/jpeg.
			intent.setType(URLConnection.getFileNameMap().getContentTypeFor(imageFile.getName()));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			showMessage("未找到相关应用");
		}
	}

	@Override
	public void onBackPressed() {
		EditText et = new EditText(this);
		et.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (!TextUtils.isEmpty(fileName)) {
			et.setText(fileName);
		}
		et.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		et.setTextColor(Color.parseColor("#333333"));
		et.setHint("请输入文件名称");
		et.setSingleLine(true);
		et.setMaxLines(1);
		et.setGravity(Gravity.CENTER);

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("保存文件")
				.setView(et)
				.setCancelable(false)
				.setPositiveButton("保存", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String fileName = et.getText().toString();
						if (TextUtils.isEmpty(fileName)) {
							showMessage("请输入文件名称");
							return;
						}
						if (!doSaveFile(fileName)) {
							return;
						}
						dialog.dismiss();
						finish();
					}
				}).setNegativeButton("不保存", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Calls the superclass method so this override's dialog is skipped and the
						// activity really closes.
						MySwSiweidaotuActivity.super.onBackPressed();
					}
				}).setNeutralButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
		dialog.getWindow().setGravity(Gravity.CENTER);
	}
}
