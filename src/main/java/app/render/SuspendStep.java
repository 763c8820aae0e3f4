/*
 * Collects the flow started by GameSessionJob: each emitted Event is mapped against the render
 * scope and sent into the owner's channel. runStep also adjusts Monitor, Host and current Job
 * counters and runs the current job before reporting whether the send suspended; emit then updates
 * the Monitor meter and counters and passes the send result back unchanged.
 */
package app.render;

import channel.EventSink;

import core.Event;
import core.Host;
import core.Monitor;
import core.Registry;

import app.decode.Pipeline;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import metrics.Meter;

import queue.Batch;

import runtime.Cell;
import app.runtime.ProcessingLoop;
import runtime.Tracker;

import scope.RenderScope;

import app.strings.BufferRef;

import tasks.Job;
import tasks.Mapper;

public final class SuspendStep implements FlowCollector {

    public static Pipeline pipelineRef;
    public static Registry registryRef;
    public static BufferRef bufferRefA;
    public static BufferRef bufferRefB;
    public static Tracker trackerRef;
    public static ProcessingLoop loopRef;
    public final SessionController owner;
    public final RenderScope frame;

    public final Object runStep(Event value, Continuation completion, short arg2, char arg3, short arg4) {
        EventSink sink = SessionController.getChannel(owner);
        Event mapped = Mapper.map(value, frame);
        pipelineRef = Pipeline.getInstance();
        registryRef = Registry.getInstance();
        bufferRefA = BufferRef.create();
        Monitor monitor = Monitor.getInstance();
        Counters counters = monitor.counters;
        counters.weight -= (float) 2774;
        Cell cell = counters.cell;
        short cellValue = cell.value;
        // Subtracting the value from itself yields 0, so the cell still holds 0 after the multiply
        // below.
        short difference = cell.value = (short) (cellValue - cellValue);
        // Both operands promote to int, so count becomes 6687.
        monitor.probe.meter.count = (short) 3369 + (short) 3318;
        cell.value = (short) (difference * 21154);
        bufferRefB = BufferRef.create();
        Counters hostCounters = Host.getInstance().counters;
        // elapsed is multiplied, its product narrowed to 16 bits for the cell, then raised by
        // 2503.
        long elapsed = hostCounters.elapsed * 10885;
        hostCounters.elapsed = elapsed;
        Cell hostCell = hostCounters.cell;
        short scaled = hostCell.value = (short) ((short) 22040 * elapsed);
        hostCounters.elapsed = elapsed + 2503;
        hostCell.value = (short) (scaled * 8560);
        Object sent = sink.send(mapped, completion);
        Object coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Batch.getInstance();
        Job job = Job.current();
        job.run();
        Counters jobCounters = job.primary.counters;
        Cell jobCell = jobCounters.cell;
        jobCell.value = (short) ((long) 4865 + jobCell.value);
        jobCounters.elapsed -= (long) 6319;
        // Returning the suspension marker lets the collecting coroutine suspend until the send
        // completes; otherwise Unit signals the value was handled.
        if (sent == coroutineSuspended) {
            return sent;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = runStep((Event) value, continuation, (short) 594, '\u0019', (short) 732);
        trackerRef = Tracker.getInstance();
        loopRef = ProcessingLoop.getInstance();
        Monitor monitor = Monitor.getInstance();
        Meter meter = monitor.probe.meter;
        long count = meter.count;
        // The count grows only while at or below 18940; from 18940 it becomes 19329, and later
        // calls leave it alone until it drops again.
        if (count <= 18940) {
            meter.count = (long) (count + 389.4648850622755);
        }
        Counters counters = monitor.counters;
        long elapsed = counters.elapsed += (long) 25458;
        meter.level = (meter.level *= (float) 22512) - 16001;
        counters.elapsed = elapsed - 64;
        Cell cell = counters.cell;
        // The add happens on the short first, then the float subtraction truncates: 0 becomes
        // 2688, then 2390.
        cell.value = (short) ((cell.value += 2688) - 297.8617F);
        // These updates run after runStep even when the send has suspended.
        return result;
    }

    public SuspendStep(SessionController controller, RenderScope frame) {
        this.owner = controller;
        this.frame = frame;
    }
}
