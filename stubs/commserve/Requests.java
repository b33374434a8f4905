// Stands in for the CommServe's answers to the console's XML requests: task details of a job,
// resubmission of a job's task and the events of a job, all computed from the data file.
package commserve;

import telnerex.jobmanager.CXJob;
import telnerex.msgs.JobManager.GetJobEventsReq;
import telnerex.msgs.JobManager.GetJobEventsResp;
import telnerex.msgs.JobManager.JobEvent;
import telnerex.msgs.TMMsg.CreateTaskReq;
import telnerex.msgs.TMMsg.GenericResp;
import telnerex.msgs.TMMsg.GetTaskDetailByJobReq;
import telnerex.msgs.TMMsg.GetTaskDetailResp;
import telnerex.msgs.TMMsg.TaskInfo;

public class Requests
{
	/** The reply bean to a decoded request; null for a request the stand-in does not know. */
	public static Object answer(CommServe cs, Object request)
	{
		Object r = ClientsTree.answer(cs, request);
		if (r != null)
			return r;
		if (request instanceof GetTaskDetailByJobReq)
			return taskDetail(cs, ((GetTaskDetailByJobReq) request).getJobId());
		if (request instanceof CreateTaskReq)
		{
			int jobId = ((CreateTaskReq) request).getSubmitJobId();
			long newJobId = cs.resubmit(jobId);
			return newJobId < 0 ? error(jobId) : reply(0, "Job " + jobId + " was resubmitted as job " + newJobId);
		}
		if (request instanceof GetJobEventsReq)
		{
			long jobId = ((GetJobEventsReq) request).getJobId();
			GetJobEventsResp resp = new GetJobEventsResp();
			synchronized (cs)
			{
				for (EventData e : cs.getData().events)
				{
					if (e.jobId != jobId)
						continue;
					JobEvent event = new JobEvent();
					event.setTime(e.time);
					event.setSeverity(e.severity);
					event.setCode(e.code);
					event.setDescription(e.description);
					resp.getEvents().add(event);
				}
			}
			return resp;
		}
		return null;
	}

	private static Object taskDetail(CommServe cs, long jobId)
	{
		JobData job;
		synchronized (cs)
		{
			job = cs.getData().getJob(jobId);
		}
		if (job == null)
			return error(jobId);
		TaskInfo info = new TaskInfo();
		info.getTask().setTaskName(job.jobTypeName + " of " + job.clientName);
		info.getTask().setOwnerName(job.user);
		info.getSubTask().setOperation(job.jobTypeName);
		info.getSubTask().setBackupLevel(backupLevel(job.backupLevel));
		info.setClientName(job.clientName);
		info.setAgentName(job.appTypeName);
		info.setInstanceName(job.instanceName);
		info.setBackupSetName(job.backupSet);
		info.setSubclientName(job.subclient);
		GetTaskDetailResp resp = new GetTaskDetailResp();
		resp.setTaskInfo(info);
		return resp;
	}

	private static String backupLevel(int level)
	{
		switch (level)
		{
			case CXJob.BACKUP_FULL:
				return "Full";
			case CXJob.BACKUP_INCR:
				return "Incremental";
			case CXJob.BACKUP_DIFFERENTIAL:
				return "Differential";
			case CXJob.BACKUP_SYNTHETIC_FULL:
				return "Synthetic Full";
			default:
				return null;
		}
	}

	private static GenericResp error(long jobId)
	{
		return reply(1, "Job " + jobId + " is not known to the CommServe");
	}

	private static GenericResp reply(int code, String message)
	{
		GenericResp resp = new GenericResp();
		resp.setErrorCode(code);
		resp.setErrorMessage(message);
		return resp;
	}
}
