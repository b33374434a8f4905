/*
 * Displays an entity name and, when built as an entity link, shows it underlined with a hand
 * cursor. Clicking it opens the entity through EntityListener's navigator. setText decides for
 * each text whether the link applies, and getPlainText recovers the bare name for the right-click
 * copy menu. setJob can trim the job handed to the navigator so that only the field for one role,
 * such as source or destination, stays filled.
 */
package telnerex.jobmanager;

import telnerex.components.StringBank;
import telnerex.cte.CteStringBank;
import telnerex.cte.component.DescriptionPanel;
import telnerex.cte.component.JSLabel;
import telnerex.cte.component.dock.IContext;
import telnerex.cte.component.events.CTEAction;
import telnerex.msgs.CvEntities.EntityType;
import telnerex.msgs.CvEntities.GenericEntity;
import telnerex.net.IdNameItem;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringEscapeUtils;

public class EntityLabel extends JSLabel implements MouseListener
{
	private static final long serialVersionUID = 1L;
	
	private IContext context;
	private EntityType entity;
	private boolean isEntity = false;
	// As constructed; isEntity tells whether the current text is a link.
	private boolean isEntityLabel = false;
	private CXJob aJob;
	private GenericEntity entityObj;
	public enum entityType{CLIENT, MEDIA_AGENT, SOURCE, DESTINATION};
	/**
	 * The text-only constructors register no mouse listener, so such labels ignore clicks.
	 */
	public EntityLabel(String text)
	{
		super(text);
	}
	
	public EntityLabel(String text, boolean isEntity, EntityType entity)
	{
		super(text);
		this.isEntityLabel = this.isEntity = isEntity;
		this.entity = entity;
	}
	
	public EntityLabel(IContext context, boolean isEntity, EntityType entity)
	{
		this(context, isEntity, entity, null);
	}
	
	public EntityLabel(IContext context, boolean isEntity, EntityType entity, CXJob aJob)
	{
		this(context, isEntity, entity, aJob, null);
	}

	public EntityLabel(IContext context, boolean isEntity, EntityType entity, CXJob aJob, GenericEntity entityObj)
	{
		this.context = context;
		this.isEntityLabel = this.isEntity = isEntity;
		this.entity = entity;
		this.entityObj = entityObj;
		this.aJob = aJob;
		addMouseListener(this);
	}
	
	/**
	 * Rejects text that names no single entity: the all-copies or all choices for a storage policy
	 * copy, any comma-separated list, the CommServe Management application type, and the library
	 * loading placeholder.
	 */
	private boolean isLinkApplicable(String text)
	{
		if((entity == EntityType.STORAGE_POLICY_COPY_ENTITY && (text.equals(StringBank.ALL_COPIES_1.getI18n()) || text.equals(StringBank.ALL.getI18n()))) ||
				text.contains(",") ||
				(entity == EntityType.APPTYPE_ENTITY && text.equalsIgnoreCase("CommServe Management")) ||
				(entity == EntityType.LIBRARY_ENTITY && text.equals(StringBank.LOADING_DOTS.getI18n())))
			return false;
		return true;
	}
	
	@Override
	public void setText(String text)
	{
		if(isEntityLabel)
		{
			if(!isLinkApplicable(text))
			{
				super.setText(text);
				// Until later text can be a link again.
				isEntity = false;
				return;
			}
			isEntity = true;
				
			// The text is escaped before wrapping, so a name such as A<B shows literally;
			// getPlainText reverses both steps.
			super.setText("<html><u>"+StringEscapeUtils.escapeHtml(text)+"</u>"+"</html>");
			setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		}
		else
		{
			super.setText(text);
		}
		
	}
	
	public String getPlainText(){
		if(isEntity){
			// Removes the html and u tags added by setText, and its escaping.
			return StringEscapeUtils.unescapeHtml(super.getText().replaceAll("\\<.*?>",""));
		}else{
			return super.getText();
		}
	}
	
	public EntityType getEntityType()
	{
		return entity;
	}
	
	public boolean isEntity()
	{
		return isEntity;
	}
	
	public void setJob(CXJob job,entityType entityType)
	{
		// Works on the object returned by job.clone() and clears the fields of the other roles.
		// For a client, DESTINATION sets the source client to id 0 with an empty name, and CLIENT
		// clears the destination client. For a media agent, SOURCE keeps only the source name,
		// DESTINATION only the destination name, and MEDIA_AGENT only the main name. Other entity
		// types and roles keep every field.
		CXJob updatedJob = (CXJob)job.clone();
		if(entity == EntityType.CLIENT_ENTITY){
			switch(entityType){
			case DESTINATION:
				updatedJob.setClient(new IdNameItem(0, ""));
				break;
			case CLIENT:
				updatedJob.setDstClient(new IdNameItem(0, ""));
				break;
			default:
				break;
			}
		} else if(entity == EntityType.MEDIAAGENT_ENTITY){
			switch(entityType){
			case DESTINATION:
				updatedJob.setMAName("");
				updatedJob.setSrcMaName("");
				break;
			case MEDIA_AGENT:
				updatedJob.setSrcMaName("");
				updatedJob.setDestMaName("");
				break;
			case SOURCE:
				updatedJob.setMAName("");
				updatedJob.setDestMaName("");
				break;
			default:
				break;
			}
		}
		
		aJob = updatedJob;
	}
	
	public void setJob(CXJob job)
	{
		aJob = job;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{

		// A right click only offers Copy of the plain text and returns, so it never navigates.
		if (SwingUtilities.isRightMouseButton(e)) {
		JPopupMenu copyPopup = new JPopupMenu();
		copyPopup.add(new CTEAction(CteStringBank.Copy.getI18n()) {
			@Override
			public void actionPerformed(ActionEvent e) {
				AccessController.doPrivileged(new PrivilegedAction<Object>()
				{
					@Override
					public Object run() 
					{
						DescriptionPanel.Clipboard.copy(EntityLabel.this.getPlainText());
						return null;
					} 
				});
			}
		});
		copyPopup.show(EntityLabel.this, e.getX(), e.getY());
		return;
		}
		if(isEntity())
		{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// A job, when set, takes precedence over the entity object; with neither, nothing is
			// opened.
			if(aJob != null)
			{
				EntityListener.getInstance(context).navigator(entity, aJob, null, null);
			}
			else if(entityObj !=null)
			{
				EntityListener.getInstance(context).navigator(entity, null, entityObj, null);
			}
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
	}

	@Override
	public void mouseEntered(MouseEvent arg0) 
	{
		
	}
	

	@Override
	public void mouseExited(MouseEvent arg0) 
	{
		
	}

	@Override
	public void mousePressed(MouseEvent arg0) 
	{
		
	}

	@Override
	public void mouseReleased(MouseEvent arg0) 
	{
		
	}
	
	@Override
	public String toString()
	{
		// Returns the displayed text, including the HTML markup for links; getPlainText gives the
		// bare name.
		return getText();		
	}

}
