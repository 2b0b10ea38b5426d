/*
 * Shows the file status records kept in the local store as a list, and lets the user export
 * product prices, import a picked CSV or TXT file, delete every file, open CSV settings or view a
 * guide. onAttach stores the host activity in phoneActivity, and onCreateView fills rootView; the
 * listeners and loaders below read both fields, so they depend on those two callbacks having run.
 * FileListAdapter shows one row per record, and each row's options button opens a popup menu. That
 * menu acts on the row's record: sharing it, emailing it, deleting it or showing its details.
 * Import paths end by opening FragmentImportProductCsv with a file path.
 */
package app.files;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velberio.minishop.R;
import com.velberio.minishop.dao.localdb.FileStatusDAO;
import com.velberio.minishop.domain.dbobjects.EventQueueObject;
import com.velberio.minishop.domain.dbobjects.FileStatusObject;
import com.velberio.minishop.domain.dbobjects.SettingsObject;
import com.velberio.minishop.phone.commons.PhoneBaseFragment;
import com.velberio.minishop.phone.commons.PhoneMain;
import com.velberio.minishop.phone.product.FragmentImportProductCsv;

import app.dao.FileStatusContract;
import app.dao.QueryDao;
import app.dao.factory.SettingsDaoFactory;
import app.dao.factory.FileStatusDaoFactory;
import app.dialog.CsvSettingsDialog;
import app.dialog.FileStatusDialog;
import app.dialog2.AlertMessageDialog;
import app.dialog2.WebDialog;
import app.license.EventTypeConstants;
import app.queue.EventQueueHelper;
import app.report.view.FilePickerDialog;
import app.util3.AppLog;
import app.util3.AppSettings;
import app.util3.FileUtils;
import app.util3.PermissionHelper;
import app.util3.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileManagementFragment extends PhoneBaseFragment {
    @Override
    protected String getScreenClass() {
        return "FragmentFileManagement";
    }

    /**
     * Builds a new adapter from all stored records and swaps it into the list. On a reflection
     * error it only logs, so the list keeps its old adapter. The confirm dialog calls this after
     * deleteAllFiles to show the emptied table.
     */
    private void loadFileList() {
        FileStatusContract fileStatusDao = FileStatusDaoFactory.create(phoneActivity);
        try {
            ArrayList<FileStatusObject> allFiles = fileStatusDao.getAll();
            FileListAdapter adapter = new FileListAdapter(phoneActivity, allFiles);
            ListView lv = rootView.findViewById(R.id.fragment_file_main_list);
            lv.setAdapter(adapter);
        } catch (NoSuchFieldException ex) {
            AppLog.error(ex);
        } catch (IllegalArgumentException ex) {
            AppLog.error(ex);
        } catch (IllegalAccessException ex) {
            AppLog.error(ex);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails with ClassCastException if the host is not a PhoneMain. With
        // setHasOptionsMenu(false) the action-bar menu callbacks below are not used, so the
        // on-screen views wired in setupMenuListeners supply the actions.
        phoneActivity = (PhoneMain) activity;
        setHasOptionsMenu(false);
    }

    /**
     * Picks one of two deletion modes from settings record 3. If its StrValue is non-empty, the
     * folder of that name under the external storage root is removed with all its contents; for
     * example "exports" removes <external>/exports. Otherwise, each file named by a stored record
     * is deleted one by one. In both modes the records and the adapter are cleared afterwards. Any
     * exception is logged and ends the method where it was thrown.
     */
    private void deleteAllFiles() {
        QueryDao queryDao = SettingsDaoFactory.getSettingsDao(getActivity());
        FileStatusContract fileStatusDao = FileStatusDaoFactory.create(getActivity());
        try {
            // If getById returns null, the next line throws NullPointerException, which the outer
            // catch logs; no file or record is then removed.
            SettingsObject settingsObject = (SettingsObject) queryDao.getById(3L);
            if (settingsObject.StrValue != null && !"".equals(settingsObject.StrValue)) {
                File folder = new File(Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/" + settingsObject.StrValue);
                deleteRecursively(folder);
            } else {
                ArrayList<FileStatusObject> fileStatusList = fileStatusDao.getAll();
                for (FileStatusObject fileStatus : fileStatusList) {
                    // Path is the full file path, as in deleteFile. The result of delete() is
                    // ignored.
                    File file = new File(fileStatus.Path);

                    file.delete();
                }
            }
            // clear the file status records
            fileStatusDao.deleteAll();
            ListView listView = rootView.findViewById(R.id.fragment_file_main_list);
            // If onCreateView failed to set an adapter, this is null. The NullPointerException is
            // then logged after deleteAll has already emptied the table.
            FileListAdapter adapter = (FileListAdapter) listView.getAdapter();
            adapter.clear();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            AppLog.warn("minishop", "cannot delete files", e);
        }
    }

    /**
     * Works depth-first and deletes children before their parent, because File.delete() fails on a
     * non-empty directory. listFiles() returns null for a plain file or on an I/O error, and the
     * method then only tries to delete the path itself. Every delete() result is ignored.
     */
    private void deleteRecursively(File path) {
        if (path.isDirectory()) {
            File[] children = path.listFiles();
            if (children != null) {
                for (File child : children)
                    deleteRecursively(child);
            }
        }
        path.delete();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The file menu is added only while the navigation drawer is closed.
        if (!phoneActivity.getDrawerFragment().isDrawerOpen()) {
            inflater.inflate(R.menu.menu_phone_files, menu);

        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes of the layout's root element
        // are not applied.
        rootView = inflater.inflate(R.layout.fragment_file_management, null);

        // Does the same load as loadFileList. On failure, the list is left with no adapter, which
        // deleteAllFiles then has to cope with.
        FileStatusContract fileStatusDao = FileStatusDaoFactory.create(phoneActivity);
        try {
            ArrayList<FileStatusObject> allFiles = fileStatusDao.getAll();

            FileListAdapter adapter = new FileListAdapter(phoneActivity, allFiles);
            ListView lv = rootView.findViewById(R.id.fragment_file_main_list);
            lv.setAdapter(adapter);
        } catch (NoSuchFieldException ex) {
            AppLog.error(ex);
        } catch (IllegalArgumentException ex) {
            AppLog.error(ex);
        } catch (IllegalAccessException ex) {
            AppLog.error(ex);
        }

        // Must run after rootView is assigned, because every lookup in setupMenuListeners searches
        // rootView.
        setupMenuListeners();
        return rootView;
    }

    private void setupMenuListeners() {

        View menuToggle = rootView.findViewById(R.id.phone_file_toggle_menu);
        menuToggle.setOnLongClickListener(longClickListener);
        menuToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshMainScreen();
            }
        });

        View menuExportProductPrice = rootView.findViewById(R.id.menu_phone_file_export_product);
        menuExportProductPrice.setOnLongClickListener(longClickListener);
        menuExportProductPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only queues an EXPORT_PRODUCT_PRICE event; the export itself is carried out by
                // whatever consumes the event queue.
                EventQueueHelper.enqueueEvent(phoneActivity, new EventQueueObject(EventTypeConstants.EXPORT_PRODUCT_PRICE));
            }
        });

        View menuImportProducts = rootView.findViewById(R.id.menu_phone_file_import_product);
        menuImportProducts.setOnLongClickListener(longClickListener);
        menuImportProducts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // need to request permission because this is an access of external storage
                if (!PermissionHelper.requestPermissionIfNeeded(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, 100)) {
                    return;
                }
                FilePickerDialog fileDialog = new FilePickerDialog(phoneActivity, new String[]{"csv", "txt"});
                fileDialog.setListener(new FilePickerDialog.FileSelectListener() {
                    @Override
                    public void onFileSelected(String fullPath) {
                        // copy the selected file to the temp directory
                        String suffix = "";
                        // Builds a unique temp name from the picked file's last path segment plus
                        // a timestamp. For "/x/Download/items.csv" the name is "items", and suffix
                        // becomes "items_" followed by yyyy-MM-dd HH-mm-ss, with hyphens instead
                        // of colons. replace() strips ".csv" and ".txt" anywhere in the name, so
                        // "a.txt.csv" becomes "a".
                        if (!TextUtils.isEmpty(fullPath)) {
                            String fileName = fullPath.trim();
                            String[] fileNameParts = fileName.split("/");
                            if (fileNameParts.length > 0) {
                                fileName = fileNameParts[fileNameParts.length - 1].
                                        replace(".csv", "").replace(".txt", "");
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
                                String date = simpleDateFormat.format(new Date());
                                suffix = fileName + "_" + date;
                            }
                        }

                        // TXT picks are also saved with a .csv extension. An empty fullPath leaves
                        // suffix empty, which gives tempDir + "/.csv".
                        String tempFile = AppSettings.tempDir + "/" + suffix + ".csv";
                        FileUtils.copyFile(fullPath, tempFile);

                        // The import screen is given the temp copy, not the picked original. The
                        // menu path and the permission-result path below pass the original
                        // fullPath instead.
                        FragmentImportProductCsv f = new FragmentImportProductCsv();
                        f.setFilePath(tempFile);
                        phoneActivity.openFragment(f);
                    }
                });
                fileDialog.show();
            }
        });

        View menuDeleteAll = rootView.findViewById(R.id.menu_phone_file_delete_all);
        menuDeleteAll.setOnLongClickListener(longClickListener);
        menuDeleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. On yes, the files and records are deleted and then
                // loadFileList builds a fresh adapter from the now-empty table.
                AlertDialog.Builder confirm2Dialog = new AlertDialog.Builder(phoneActivity);
                confirm2Dialog.setMessage(phoneActivity.getResources().getString(R.string.warning_delete_all));
                confirm2Dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                    }
                });
                confirm2Dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        deleteAllFiles();
                        loadFileList();
                    }
                });
                confirm2Dialog.show();
            }
        });

        View menuSettings = rootView.findViewById(R.id.menu_phone_file_settings);
        menuSettings.setOnLongClickListener(longClickListener);
        menuSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CsvSettingsDialog dialog = new CsvSettingsDialog(getActivity());
                // The listener body is empty, so changed settings do not refresh anything on this
                // screen.
                dialog.setListener(new CsvSettingsDialog.SettingsListener() {
                    @Override
                    public void onSettingsChanged(String path, String csvDevice) {
                    }
                });
                dialog.show();
            }
        });

        View menuUserGuide = rootView.findViewById(R.id.menu_phone_file_userGuide);
        menuUserGuide.setOnLongClickListener(longClickListener);
        menuUserGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebDialog web = new WebDialog(getActivity(), getString(R.string.url_how_to_import_data_from_excel_file));
                web.show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Offers the same actions as the on-screen views, with three differences. Import skips the
        // permission check and the temp copy, and delete-all runs without confirmation. The result
        // of super is returned, so this method never reports an item as consumed on its own.
        if (item.getItemId() == R.id.menu_phone_file_export_product) {
            EventQueueHelper.enqueueEvent(phoneActivity, new EventQueueObject(EventTypeConstants.EXPORT_PRODUCT_PRICE));
        } else if (item.getItemId() == R.id.menu_phone_file_import_product) {
            FilePickerDialog fileDialog = new FilePickerDialog(phoneActivity, new String[]{"csv", "txt"});
            fileDialog.setListener(new FilePickerDialog.FileSelectListener() {
                @Override
                public void onFileSelected(String fullPath) {
                    FragmentImportProductCsv f = new FragmentImportProductCsv();
                    f.setFilePath(fullPath);
                    phoneActivity.openFragment(f);
                }
            });
            fileDialog.show();
        } else if (item.getItemId() == R.id.menu_phone_file_delete_all) {
            deleteAllFiles();
        } else if (item.getItemId() == R.id.menu_phone_file_settings) {
            CsvSettingsDialog dialog = new CsvSettingsDialog(getActivity());
            dialog.setListener(new CsvSettingsDialog.SettingsListener() {
                @Override
                public void onSettingsChanged(String path, String csvDevice) {

                }
            });
            dialog.show();

        } else if (item.getItemId() == R.id.menu_phone_file_userGuide) {
            WebDialog dlg = new WebDialog(getActivity(), getString(R.string.url_how_to_import_data_from_excel_file));
            dlg.show();
        }
        return super.onOptionsItemSelected(item);
    }

    // handle result of followup request for read permission (if not already granted)
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        // Only request code 100 is handled, and any other code is ignored. A cancelled request
        // delivers empty arrays, which the length check treats as a denial.
        switch (requestCode) {

            case 100: {
                // if request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    FilePickerDialog fileDialog = new FilePickerDialog(phoneActivity, new String[]{"csv", "txt"});
                    fileDialog.setListener(new FilePickerDialog.FileSelectListener() {
                        @Override
                        public void onFileSelected(String fullPath) {
                            FragmentImportProductCsv f = new FragmentImportProductCsv();
                            f.setFilePath(fullPath);
                            phoneActivity.openFragment(f);
                        }
                    });
                    fileDialog.show();

                } else {
                    new AlertMessageDialog(getActivity(), R.string.denied_permission_dialog_title,
                            R.string.denied_permission_dialog_message).show();
                }
                break;
            }
        }
    }

    /**
     * ArrayAdapter keeps the list it is given, so files and the adapter's data are the same list.
     * A remove in deleteFile or a clear() in deleteAllFiles therefore changes what the ListView
     * shows.
     */
    class FileListAdapter extends ArrayAdapter<FileStatusObject> {

        /**
         * Shared by the two listeners below. optionsClickListener sets it when a row's options
         * button is tapped, and it is always set before the user can pick an item from the popup.
         */
        FileStatusObject selectedFile = null;
        Activity context;
        List<FileStatusObject> files;
        LayoutInflater inflater;

        /**
         * Removes the database record first, then the row, then the file on disk. The error file
         * is checked only when the main file still exists; if the main file is already gone, any
         * error file stays on disk.
         */
        private void deleteFile(FileStatusObject file) {
            FileStatusDaoFactory.create(getActivity()).permanentDelete(file.Id);
            files.remove(file);

            notifyDataSetChanged();
            File f = new File(file.Path);
            if (f.exists()) {
                f.delete();
                // delete the error file if existed
                if (file.ErrorFilePath != null && !file.ErrorFilePath.equals("")) {
                    f = new File(file.ErrorFilePath);
                    if (f.exists()) {
                        f.delete();
                    }
                }
            }
        }

        public FileListAdapter(Activity context, List<FileStatusObject> files) {
            super(context, R.layout.item_fragment_phone_file, files);
            this.context = context;
            this.files = files;
            this.inflater = context.getLayoutInflater();
        }

        View.OnClickListener optionsClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // create a popup menu
                PopupMenu pMenu = new PopupMenu(phoneActivity, v);
                pMenu.inflate(R.menu.menu_item_phone_files);
                pMenu.setOnMenuItemClickListener(menuItemClickListener);
                pMenu.show();

                // The tag is the FileStatusObject that getView attached to this button, so the
                // popup acts on the row that was tapped.
                selectedFile = (FileStatusObject) v.getTag();
            }
        };

        PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The URI is built before the switch for every menu item, including delete and
                // detail. FileProvider.getUriForFile throws IllegalArgumentException when the path
                // lies outside the provider's configured roots, so Path must lie under one of
                // those roots for any item to work.
                File f = new File(selectedFile.Path);
                Uri uri = FileProvider.getUriForFile(FileListAdapter.this.getContext(),
                        "com.velberio.minishop.provider", f);
                switch (item.getItemId()) {
                    case R.id.menu_item_phone_file_open:
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/csv");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // The URI is given both as EXTRA_STREAM and as the data, and the read flag
                        // grants the receiving app temporary access to it. resolveActivity returns
                        // null when no app can handle the intent, and a dialog is shown instead.
                        sendIntent.setData(uri);
                        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        if (sendIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(sendIntent);
                        } else {
                            // if cannot find application
                            AlertDialog.Builder confirm2Dialog = new AlertDialog.Builder(getActivity());
                            confirm2Dialog.setTitle(R.string.cannot_find_application);
                            confirm2Dialog.setMessage(R.string.cannot_find_application_to_open_file);
                            confirm2Dialog.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                            confirm2Dialog.show();
                        }
                        break;
                    case R.id.menu_item_phone_file_email:
                        // Shares the same content URI as a CSV attachment with an empty recipient
                        // and subject. Unlike the open case, startActivity is called without a
                        // resolveActivity check.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        intent.setType("text/csv");
                        intent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);
                        break;
                    case R.id.menu_item_phone_file_delete:
                        deleteFile(selectedFile);

                        break;
                    case R.id.menu_item_phone_file_detail:
                        FileStatusDialog dialog = new FileStatusDialog(getActivity(), selectedFile);
                        dialog.showFileStatusDialog();

                        break;

                }
                // Returning false reports the click as not consumed, whichever action ran.
                return false;
            }
        };

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LinearLayout v;

            // Reuses convertView when the list supplies one. The tags and listener are set again
            // on every call, so a recycled row always points at its current record.
            if (convertView == null) {
                v = (LinearLayout) inflater.inflate(R.layout.item_fragment_phone_file, null);
            } else {
                v = (LinearLayout) convertView;
            }


            ViewUtils.setRippleBackground(v);

            FileStatusObject file = files.get(position);

            TextView ref = v.findViewById(R.id.item_fragment_phone_file_name);
            ref.setText(file.Name);

            TextView status = v.findViewById(R.id.item_fragment_phone_file_status);
            // The status line combines a localized label with the text that FileStatusDAO maps
            // from the record's FileStatus code.
            status.setText(getString(R.string.filestatus_file_status) + ": " + FileStatusDAO.getStringByFileStatus(context, file.FileStatus));

            View options = v.findViewById(R.id.item_fragment_phone_file_button_options);
            options.setOnClickListener(optionsClickListener);
            options.setTag(file);
            v.setTag(file);

            return v;
        }


    }
}
