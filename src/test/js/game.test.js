const test = require("node:test");
const assert = require("node:assert");
const { move, canMove } = require("../../main/assets/2048/game.js");

const empty = Array(12).fill(0);

test("equal tiles merge once per move, each way", () => {
	assert.deepStrictEqual(move([2, 2, 2, 2, ...empty], 0), { board: [4, 4, 0, 0, ...empty], score: 8, moved: true });
	assert.deepStrictEqual(move([4, 4, 8, 0, ...empty], 1).board, [0, 0, 8, 8, ...empty]);
	assert.deepStrictEqual(move([2, 0, 0, 0, 2, ...empty.slice(1)], 3).board, [...empty, 4, 0, 0, 0]);
});

test("a full board with no equal neighbours has no move left", () => {
	const full = [2, 4, 2, 4, 4, 2, 4, 2, 2, 4, 2, 4, 4, 2, 4, 2];
	assert.strictEqual(canMove(full), false);
	assert.strictEqual(canMove([4, ...full.slice(1)]), true);
});
