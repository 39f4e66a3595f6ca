/*
 * Plays metronome clicks in a loop on its own thread until isRunning is cleared or an exception
 * occurs. Each pass through the outer loop is one bar. The first beat of a bar is played at level
 * 0, and the other beats at level 1. Mode and space are re-read from the MetronomeManager on every
 * beat, so changes to tempo or meter take effect on the next beat.
 */
package com.privelia.rupianomaster.metronome;

/*
 * 节拍器后台播放类
 */
public class MetronomePlaybackThread extends Thread {
	
	private MetronomeManager metronomeManager;
	
	public volatile boolean isRunning = false;
	
	MetronomePlaybackThread(MetronomeManager metronomeManager){
		this.metronomeManager = metronomeManager;
	}
	@Override
	public void run() {
		while (isRunning) {
			try {
					
					if(metronomeManager.getMetronomeMode()==6){//6/8拍子
						// In mode 6 the bar has 6/2 = 3 beats, each with the halved space. For
						// example, at 120 that is 250 ms per beat.
						for(int i=0;i<metronomeManager.getMetronomeMode()/2;i++){
							
							long startTime = System.currentTimeMillis();
							
							int level = i%metronomeManager.getMetronomeMode();
							
							//间隔大于0则正常，否则为加重
							level = level>0?1:0;
							
							metronomeManager.metro.play(level);
							
							long costTime = System.currentTimeMillis() - startTime;
							// The time spent in play is subtracted from the sleep, which keeps the
							// spacing between beats steady. If play took longer than a full beat,
							// there is no sleep at all.
							if (costTime < metronomeManager.getSpace())
								sleep(metronomeManager.getSpace() - costTime);
						}
						
					}else{
						// The mode value is the number of beats per bar. For mode 4, the levels
						// come out as 0, 1, 1, 1.
						for(int i=0;i<metronomeManager.getMetronomeMode();i++){
							
							long startTime = System.currentTimeMillis();
							
							int level = i%metronomeManager.getMetronomeMode();
							
							//间隔大于0则正常，否则为加重
							level = level>0?1:0;
							
							// The flag is checked again before each click, so no new click plays
							// after close. The rest of the bar's sleeps still run.
							if (isRunning) metronomeManager.metro.play(level);
							
							long costTime = System.currentTimeMillis() - startTime;
							if (costTime < metronomeManager.getSpace())
								sleep(metronomeManager.getSpace() - costTime);
						}
					}					
					
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception ends the loop, including an InterruptedException thrown from
				// sleep.
				isRunning = false;
			}
		}
	}
}
