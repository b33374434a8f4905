/*
 * Shows a job's delay or failure reason as read-only HTML, turning each error code into a link to
 * a support article. setJob and setLevel choose where the codes come from: the job, or an attempt
 * number passed to the two-argument setText. The one-argument setText hands off to that method on
 * the Swing thread. Rendering fills codeCache, mapping each link's text to its article info, and
 * the hyperlink listener later reads that map to build the support URL plus the CommCell query
 * parameters.
 */
package telnerex.jobmanager;

import telnerex.commcell.CommCellAware;
import telnerex.components.StringBank;
import telnerex.cte.common.DesktopBrowserLauncher;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.util.Logger;
import telnerex.jobmanager.CXJob.KBArticleInfo;
import telnerex.sys.RuntimeContext;

import java.awt.Dimension;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.apache.commons.lang.StringEscapeUtils;

public class DelayReasonPane extends JEditorPane implements CommCellAware{

	private IContext context;

	/**
	 * @return the context
	 */
	public IContext getContext() {
		return context;
	}

	private static final long serialVersionUID = -2371152184688468221L;
	private static final int HEIGHT  = 120;
	private static final int WIDTH   = 250;
	public static final Dimension PREFERRED_DIM = new Dimension(WIDTH,HEIGHT);

	public static final String ERROR_CODE = JobmanagerStringBank.Error_Code3s47.getI18n()+" ";
	private CXJob job;

	/**
	 * Builds the suffix appended to the support URL. It starts with the CommCell number in hex, so
	 * 255 gives commcellid=ff. Serial number and registration code are added only when exactly two
	 * values come back. If UTF-8 encoding fails, every parameter is dropped and an empty string is
	 * returned.
	 */
	private String getKBQueryParameter()
	{
		String params = "";
		try {
			params += "&commcellid=" + URLEncoder.encode(Long.toHexString(RuntimeContext.getCommcellNumber()), "UTF-8");
			String[] _serialAndRegCode = RuntimeContext.getSerialNoAndRegCode();
			if(_serialAndRegCode != null && _serialAndRegCode.length == 2){
				params += "&serialnum=" + URLEncoder.encode(_serialAndRegCode[0], "UTF-8");
				params += "&regcode=" + URLEncoder.encode(_serialAndRegCode[1], "UTF-8");

			}
		} catch (UnsupportedEncodingException e) {
			params = "";
		}
		return params;
	}
	/**
	 * Holds the last reason passed to the two-argument setText and is never null; the one-argument
	 * setText skips re-rendering when asked to show this same text again.
	 */
	private String originalText = "";

	public enum Level
	{
		JOB,
		ATTEMPT_STREAM,
	};

	private Level level = Level.JOB;


	/**
	 * @return the level
	 */
	public Level getLevel() {
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(Level level) {
		this.level = level;
	}

	public DelayReasonPane(IContext context) {
		this.context = context;
		this.setEditable(false);
		this.setContentType("text/html");
		this.setPreferredSize(new Dimension(WIDTH,HEIGHT));
		this.addHyperlinkListener(new HyperlinkListener() {

			@Override
			public void hyperlinkUpdate(HyperlinkEvent e) {
				if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
					// The event description is the href, which setText made identical to the cache
					// key, such as [19:1234]; a link missing from the cache is ignored.
					KBArticleInfo info = codeCache.get(e.getDescription());
					if (info == null) {
						return;
					}
					try {
						DesktopBrowserLauncher.openURL(job.createJPRSupportURL(info) + getKBQueryParameter());
					} catch (IOException e1) {
						Logger.instance().log(Logger.INFO, this , "", new Object[]{JobmanagerStringBank.Exception_while_launching_browser6.getI18n()});
					}
	            }
			}
		});
	}

	transient Map<String, KBArticleInfo> codeCache = new HashMap<String, KBArticleInfo>();

	@Override
	public synchronized void setText(final String reason)
	{
		SwingUtilities.invokeLater(new Runnable() { @Override public void run() {
			if(! originalText.equals(reason)){
				setText(reason, null);
				setCaretPosition(0);
			}
		}});
	}

	@Override
	public synchronized String getText()
	{
		return super.getText(); 
	}

	public String getOriginalText()
	{
		return originalText;
	}


	public void setText(final String _reason, String attNo)
	{
		originalText = _reason == null ? "" :  _reason;

		// At ATTEMPT_STREAM level codes are looked up by attempt number; at JOB level they come
		// from the job, and with no job set the reason is shown as escaped plain text.
		List<KBArticleInfo> list = level == Level.ATTEMPT_STREAM ?  CXJob.getErrorCode(attNo) : (job == null ? null : job.getErrorCode());
		if (list == null || list.size() == 0) {
			super.setText(StringEscapeUtils.escapeHtml(originalText));
		}
		else {
			StringBuilder linksBuilder = new StringBuilder();
			codeCache.clear();
			String[] links = new String[list.size()];
			int i = 0;
			for (KBArticleInfo info : list) {
				// For subsystem 19 and message 1234 this yields [19:1234], used as link text, href
				// and cache key alike; two articles with the same pair share one cache entry, and
				// the later one wins.
				String code = "[" + info.subSysNum + ":" + info.msgNum +"]";
				if (linksBuilder.length() > 0) {
					linksBuilder.append(", ");
				}
				links[i] = "<a href='" + code + "'>" + code + "</a>";
				linksBuilder.append(links[i++]);

				codeCache.put(code, info);
			}
			String errorCodes = linksBuilder.toString();
			boolean withLinks = !(errorCodes.equals("") || errorCodes.equals("0") || errorCodes.equals("null"));

			String[] msgs = originalText.split("\n");
			Set<String> seen = new HashSet<String>();

			if (withLinks) {
				// Line i of the reason is paired with link i, up to the shorter of the two.
				int redEnd = msgs.length <= links.length ? msgs.length : links.length;

				StringBuilder sb = new StringBuilder("<html>");
				// A reason line already shown is skipped together with its link, so lines A, B, A
				// with three codes show only A with the first link and B with the second.
				for (int idx = 0; idx < redEnd; idx++) {
					if(!seen.contains(msgs[idx])){
						sb.append(JobmanagerStringBank.Error_Code7.getI18n()+" ").append(links[idx]).append("<br>");
						sb.append(StringBank.DESCRIPTION_2.getI18n()+" ").append(StringEscapeUtils.escapeHtml(msgs[idx])).append("<br><br>");
						seen.add(msgs[idx]);
					}
				}
				sb.append("</html>");
				super.setText(sb.toString());
			}
			else {
				// Newlines become br tags after escaping, so line breaks survive in the HTML view.
				super.setText(StringEscapeUtils.escapeHtml(originalText).replace("\n", "<br>"));
			}
		}
	}

	/**
	 * @return the job
	 */
	public CXJob getJob() {
		return job;
	}

	/**
	 * @param job the job to set
	 */
	public void setJob(CXJob job) {
		this.job = job;
	}
}
