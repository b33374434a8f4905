/*
 * Builds the job-status check boxes of a history filter, with an All box kept in step with the
 * four specific ones. componetsA pairs each box with its status bit, All first. Two item listeners
 * keep All and the other boxes consistent; they defer their work to the Swing thread and detach
 * All's listener while setting All, so neither listener triggers the other. getSelectedStatus
 * turns the ticks into a bit mask, and isSelected checks that at least one box is ticked.
 */
package telnerex.jobmanager;

import telnerex.components.StringBank;
import telnerex.components.Utilities;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class HistoryJobStatusOptionsPanel extends JPanel{

	public static enum Source {Admin, General, Backup, Restore};
    private JCheckBox allChkBox = new JCheckBox(StringBank.ALL.getI18n());
    private JCheckBox completedChkBox = new JCheckBox(StringBank.COMPLETED.getI18n());
    private JCheckBox failedChkBox = new JCheckBox(StringBank.FAILED.getI18n());
    private JCheckBox killedChkBox = new JCheckBox(StringBank.KILLED.getI18n());
    private JCheckBox completedWithErrorsChkBox = new JCheckBox(StringBank.CompletedWithErrors.getI18n());
    private Source source;
    
    /**
     * Index 0 must stay the All box, because the listeners and getSelectedStatus treat only
     * indexes from 1 on as specific statuses.
     */
    Object [][] componetsA = {
    			{allChkBox, 0x0100}
    			,{completedChkBox, 0x0200}
    			,{failedChkBox, 0x0400}
    			,{killedChkBox, 0x0800}
    			, {completedWithErrorsChkBox, 0x400000}
    };

    private ItemListener allItL = (ItemEvent e) -> {
        SwingUtilities.invokeLater(() -> {
            for (int i = 1; i < componetsA.length; i++){
                ((JCheckBox)componetsA[i][0]).setSelected(allChkBox.isSelected());
            }
        });
    };

    /**
     * Ticking a box ticks All only when every specific box is ticked; unticking any box unticks
     * All and leaves the rest unchanged.
     */
    private ItemListener iTL = (ItemEvent e) -> {
        SwingUtilities.invokeLater(() -> {
            boolean val = false;
            if (((JCheckBox)e.getSource()).isSelected()) {
                for (int i=1; i<componetsA.length; i++) {
                    if (! ((JCheckBox)componetsA[i][0]).isSelected()) {
                        val = false;
                        break;
                    }
                    else
                        val = true;
                }
                allChkBox.removeItemListener(allItL);
                allChkBox.setSelected(val);
                allChkBox.addItemListener(allItL);
            }
            else {
                allChkBox.removeItemListener(allItL);
                allChkBox.setSelected(false);
                allChkBox.addItemListener(allItL);
            }
        });
    };
    
    public HistoryJobStatusOptionsPanel(Source source)
    {
    	this.source = source;
    	initUI();
    }

    private void initUI()
    {
    	this.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));

    	this.setBorder(BorderFactory.createTitledBorder(StringBank.JOB_STATUS_1.getI18n()));

    	// Mnemonics depend on the source. For All, Completed and Failed, General and Admin get L,
    	// U and E, Backup gets L, C and E, and Restore gets A, C and F.
    	allChkBox.setMnemonic((Source.General == source || Source.Backup == source || Source.Admin == source) ? 'L' : 'A');

		allChkBox.addItemListener(allItL);
		// This fires allItL, whose queued task ticks every specific box. The child listeners are
		// added by a task queued after it, so this initial ticking never runs iTL.
		allChkBox.setSelected(true);
for(int i= 0; i< componetsA.length; i++)
{
	add((JComponent)componetsA[i][0]);
	// A gap follows each of the first four boxes, with none after the last.
	if(i<4)
		add(Box.createHorizontalStrut(8));
}
		completedChkBox.setMnemonic((Source.General == source || Source.Admin == source) ? 'U' : 'C');

		failedChkBox.setMnemonic((Source.General == source || Source.Backup == source || Source.Admin == source ) ? 'E' : 'F');
		
		killedChkBox.setMnemonic('K');

		completedWithErrorsChkBox.setMnemonic('Z');
		
		SwingUtilities.invokeLater(() ->
		{
			for (int i = 1; i < componetsA.length; i++)
			{
				((JCheckBox) componetsA[i][0]).addItemListener(iTL);
			}
		});
    }

    public int getSelectedStatus() {
        int val = 0;
        // All yields just 0x0100; otherwise the bits are ORed, so Completed plus Killed gives
        // 0x0A00 and Completed plus Completed with errors gives 0x400200.
        if (allChkBox.isSelected()) {
            val |= 0x0100;
            return val;
        }

        for (int i=1; i<componetsA.length; i++) {
        	if (((JCheckBox)componetsA[i][0]).isSelected()) {
            		val |= (Integer)componetsA[i][1];
        	}
        }
        return val;
    }


    public void setCompletedStatsState(final boolean selected) {
        SwingUtilities.invokeLater(() -> {
            // Every listener is detached first, so clearing the boxes and setting Completed cause
            // no cascade; All always ends unticked.
            allChkBox.removeItemListener(allItL);
            for (int i=1; i<componetsA.length; i++)
                ((JCheckBox)componetsA[i][0]).removeItemListener(iTL);
            for (int i=0; i<componetsA.length; i++)
                ((JCheckBox)componetsA[i][0]).setSelected(false);
            completedChkBox.setSelected(selected);
            allChkBox.addItemListener(allItL);
            for (int i=1; i<componetsA.length; i++)
                ((JCheckBox)componetsA[i][0]).addItemListener(iTL);
        });
    }
    
	public boolean isAllSelected() {
		return allChkBox.isSelected();
	}

	public void setMnemonicLetter() {
		allChkBox.setMnemonic('A');
    	failedChkBox.setMnemonic('F');
	}

	public boolean isSelected() {
		boolean isSelected = false;
		
		for(int i = 0; i < componetsA.length; i++)
			if(((JCheckBox)componetsA[i][0]).isSelected())
			{
				isSelected = true;
				break;
			}
		
		// Besides returning false, this shows an error dialog when no box is ticked.
		if(!isSelected)
		{
			Utilities.showErrorMessage(JobmanagerStringBank.JobStatusNotSelected.getI18n());
			return false;
		}
		return true;
	}

}
