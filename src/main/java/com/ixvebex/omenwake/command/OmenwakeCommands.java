/*
 * Registers the admin-only /omenwake command tree with three branches. catalog opens the catalog
 * for the chosen players through the opener the loader supplies. trigger builds a trigger at a
 * player and reports how each candidate fared. reset clears players' cooldowns and progress, then
 * resyncs every catalog. Each branch returns a count of players or candidates as the command's
 * result.
 */
package com.ixvebex.omenwake.command;

import com.ixvebex.omenwake.OmenwakeServices;
import com.ixvebex.omenwake.catalog.PlayerEncounterData;
import com.ixvebex.omenwake.encounter.CandidateEvaluation;
import com.ixvebex.omenwake.encounter.EncounterEvaluation;
import com.ixvebex.omenwake.trigger.TriggerContext;
import com.ixvebex.omenwake.trigger.TriggerData;
import com.ixvebex.omenwake.trigger.TriggerProvenance;
import com.ixvebex.omenwake.trigger.TriggerType;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;

/**
 * The /omenwake admin commands shared by every loader. Loader-specific subcommands register
 * under the same root and stay behind its admin requirement.
 */
public final class OmenwakeCommands {
    private OmenwakeCommands() {
    }

    /**
     * Opening a catalog needs the loader's network, so each entry supplies it.
     */
    @FunctionalInterface
    public interface CatalogOpener {
        /**
         * Returns whether the catalog was opened for that target; the catalog branch counts only
         * true results.
         */
        boolean open(CommandSourceStack source, ServerPlayer target);
    }

    public static void register(
            CommandDispatcher<CommandSourceStack> dispatcher,
            OmenwakeServices services,
            CatalogOpener catalogOpener,
            Runnable syncAllPlayers) {
        dispatcher.register(Commands.literal("omenwake")
                .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_ADMIN))
                .then(Commands.literal("catalog")
                        .then(Commands.argument("targets", EntityArgument.players()).executes(context -> {
                            // The result is the number of targets whose catalog opened, so it is 0
                            // when the opener opens none.
                            int opened = 0;
                            for (ServerPlayer target : EntityArgument.getPlayers(context, "targets")) {
                                if (catalogOpener.open(context.getSource(), target)) opened++;
                            }
                            return opened;
                        })))
                .then(Commands.literal("trigger")
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("type", StringArgumentType.word())
                                        // A word cannot hold the ':' of an id such as minecraft:oak_log.
                                        .then(Commands.argument("subject", StringArgumentType.greedyString())
                                                .executes(context -> trigger(context, services))))))
                .then(Commands.literal("reset")
                        .then(Commands.argument("targets", EntityArgument.players()).executes(context -> {
                            // The targets are read once, so the loop, the success message and the
                            // result all use the same count.
                            Collection<ServerPlayer> targets = EntityArgument.getPlayers(context, "targets");
                            for (ServerPlayer target : targets) {
                                // Clearing this player's cooldowns lets encounters fire for them
                                // again at once, and storing an empty record starts both counts
                                // from nothing.
                                services.cooldownService().clear(target.getUUID());
                                services.playerDataRepository().set(target.getUUID(), PlayerEncounterData.empty());
                            }
                            // Every catalog is resent, so the reset targets see their empty catalog.
                            syncAllPlayers.run();
                            context.getSource().sendSuccess(
                                    () -> Component.translatable("commands.omenwake.reset.done", targets.size()), true);
                            return targets.size();
                        }))));
    }

    /**
     * Evaluates as DEBUG, so every eligible candidate wins its roll; the lines show why each
     * candidate did or did not start.
     */
    private static int trigger(CommandContext<CommandSourceStack> context, OmenwakeServices services) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        ServerPlayer player = EntityArgument.getPlayer(context, "player");
        String type = StringArgumentType.getString(context, "type");
        String subject = StringArgumentType.getString(context, "subject");
        TriggerContext trigger;
        try {
            // The type name is upper-cased before lookup, so it can be typed in any case; the
            // trigger is placed at the player's block position in their level.
            trigger = new TriggerContext(player, TriggerType.valueOf(type.toUpperCase(Locale.ROOT)), Identifier.parse(subject),
                    player.blockPosition(), player.level(), new TriggerData(1));
        } catch (IllegalArgumentException exception) {
            // An unknown type name makes valueOf throw IllegalArgumentException, which is reported
            // here with the typed type and subject, and nothing is dispatched.
            source.sendFailure(Component.translatable("commands.omenwake.trigger.invalid", type, subject));
            return 0;
        }
        EncounterEvaluation evaluation = services.triggerDispatcher().dispatch(trigger, TriggerProvenance.DEBUG);
        source.sendSuccess(() -> Component.translatable("commands.omenwake.trigger.outcome", evaluation.outcome()), false);
        for (CandidateEvaluation candidate : evaluation.candidates()) {
            // One line per candidate, with '-' where no rejection reason is set; each lambda
            // captures its own candidate, so each line keeps that candidate's values.
            source.sendSuccess(() -> Component.translatable("commands.omenwake.trigger.candidate", candidate.encounterId(),
                    candidate.status(), candidate.rejectionReason() == null ? "-" : candidate.rejectionReason(),
                    candidate.effectiveProbability(), candidate.randomRoll(), candidate.cooldownRemainingTicks()), false);
        }
        // The result is the number of candidates evaluated, rejected ones included, not whether an
        // encounter started.
        return evaluation.candidates().size();
    }
}
