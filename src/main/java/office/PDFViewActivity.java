/*
 * Shows one PDF file whose path comes from the launching intent's "PATH" extra, titling the screen
 * with the "FILE" extra or else the file's own name. onCreate loads it through display, and the
 * PDF view then calls onPageChanged on each page change, which stores the page and writes "page /
 * count" into the menu item found by onCreateOptionsMenu.
 */
package office;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.joanzapata.pdfview.PDFView;
import com.joanzapata.pdfview.listener.OnPageChangeListener;
import com.bridario.exe.R;

import java.io.File;

public class PDFViewActivity extends Activity implements OnPageChangeListener
{

	public static final String SAMPLE_FILE = "1.pdf";

	PDFView pdfView;
	/**
	 * Holds the last page reported by onPageChanged, so display reopens there unless told to jump
	 * back to page 1.
	 */
	Integer pageNumber = 1;
	String pdfName = SAMPLE_FILE;
	MenuItem pageView;

	File file;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pdf);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		pdfView = findViewById(R.id.pdfView);


		Bundle bundle = getIntent().getExtras();
		String path = bundle.getString("PATH");
		String name = bundle.getString("FILE");
		file =  new File(path);
		if (name == null){
			pdfName = file.getName();
		}else{
			pdfName = name;
		}
		display(pdfName, false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.actionbar, menu);
		pageView = menu.findItem(R.id.page);
		// Blank until the first page change; onPageChanged skips updating while this item is still
		// null.
		pageView.setTitle("");
		return true;
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}

	private void display(String fileName, boolean jumpToFirstPage)
	{
		if (jumpToFirstPage) pageNumber = 1;
		pdfName = fileName;

		setTitle(fileName);

		pdfView.fromFile(file)
			.defaultPage(pageNumber)
			.showMinimap(false)
			.enableSwipe(true)
			.onPageChange(this)
			.load();
	}



	@Override
	public void onPageChanged(int page, int pageCount)
	{
		pageNumber = page;
		if (pageView != null)
			pageView.setTitle(String.format("%s / %s", page, pageCount));
	}

	private boolean displaying(String fileName)
	{
		return fileName.equals(pdfName);
	}

}
